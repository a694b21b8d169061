/*
 * Passes running and the thread-safety answer through to one wrapped action. clone returns this
 * same instance, so every copy shares the wrapped action.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;

public class WrapperAction implements BeanAction {
	private static final long serialVersionUID = 1589485481019368281L;

	BeanAction action;

	public WrapperAction(BeanAction action) {
		this.action = action;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		this.action.beanAction(args, context);
	}

	public boolean isThreadSafe() {
		return this.action.isThreadSafe();
	}

	public Object clone() {
		return this;
	}
}
