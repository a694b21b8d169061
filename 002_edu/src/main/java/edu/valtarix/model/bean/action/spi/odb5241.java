package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.ThreadServiceContext;

import java.util.Map;

/**
 * An expression given by a compiled action: the action runs on the context variables with the
 * current thread's service context, and the result it leaves is the value.
 */
public class odb5241 implements odb841 {
	private static final long serialVersionUID = 1L;
	odb880 action;

	public odb5241(odb880 action) {
		Debug.check(action);
		this.action = action;
	}

	public Object clone() {
		return new odb5241((odb880) action.clone());
	}

	/**
	 * The action has no expression text, so the text and the code are empty.
	 */
	public String odb8494() {
		return "";
	}

	public String odb8495(Map vars) {
		return "";
	}

	public Object evaluate(Map context) {
		odb865 args = new odb886(context);
		args.setResult(null);
		action.beanAction(args, ThreadServiceContext.getCurrentContext());
		return args.getResult();
	}

	public String toString() {
		return String.valueOf(action);
	}
}
