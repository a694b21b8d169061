/*
 * Sets the argument name on args to the expression object itself, not its evaluated value; the
 * expression may be null. Clone returns the same instance.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

public class SetArgAction extends odb3289 {
	private static final long serialVersionUID = 2478093219712301132L;
	String name;
	odb841 expr;

	public SetArgAction(String name, odb841 expr) {
		Debug.check(name);
		this.name = name;
		this.expr = expr;
	}

	public void beanAction(odb865 args,
			IServiceContext context) {
		args.setArg(name, expr);
	}

	public Object clone() {
		return this;
	}
}
