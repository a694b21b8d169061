/*
 * Asks the service context to dump itself when it implements Dumpable, and does nothing otherwise.
 * The class holds no state, so the single INSTANCE is shared and clone returns it.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Dumpable;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.service.IServiceContext;

public class DumpAction implements BeanAction {
	private static final long serialVersionUID = 8888679289193677858L;

	public static final DumpAction INSTANCE = new DumpAction();

	public boolean isThreadSafe() {
		return true;
	}

	public Object clone() {
		return INSTANCE;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		if (context instanceof Dumpable)
			((Dumpable) context).dump();
	}
}
