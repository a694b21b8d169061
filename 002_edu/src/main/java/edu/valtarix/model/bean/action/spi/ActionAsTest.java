package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.ThreadServiceContext;

import java.util.Map;

/**
 * An expression given by an action, used as a test: the action runs on the context variables with
 * the current thread's service context, and the result it leaves is the value.
 */
public class ActionAsTest implements Expression {
	private static final long serialVersionUID = 1L;

	Action action;

	public ActionAsTest(Action action) {
		Debug.check(action);
		this.action = action;
	}

	public Object clone() {
		return new ActionAsTest((Action) action.clone());
	}

	/**
	 * The action has no expression text, so the text and the code are empty.
	 */
	public String getText() {
		return "";
	}

	public String toCode(Map vars) {
		return "";
	}

	public Object evaluate(Map context) {
		DefaultActionArgs args = new DefaultActionArgs(context);
		args.setResult(null);
		action.beanAction(args, ThreadServiceContext.getCurrentContext());
		return args.getResult();
	}

	public String toString() {
		return String.valueOf(action);
	}
}
