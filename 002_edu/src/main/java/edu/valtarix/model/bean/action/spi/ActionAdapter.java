package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

/**
 * A BeanAction seen as an odb880 action, for the actions that hold odb880 parts; it runs on args
 * that are ActionArgs as well, such as the AbstractActionArgs. It is an Action too: run with
 * ActionArgs, as inside a WrappedAction, it runs the action directly.
 */
public class ActionAdapter implements odb880, Action {
	private static final long serialVersionUID = 1L;

	BeanAction action;

	ActionAdapter(BeanAction action) {
		Debug.check(action);
		this.action = action;
	}

	/**
	 * Null stays null, and an action that is an odb880 already is taken as it is.
	 */
	public static odb880 adapt(BeanAction action) {
		if (action == null || action instanceof odb880)
			return (odb880) action;
		return new ActionAdapter(action);
	}

	public boolean isThreadSafe() {
		return action.isThreadSafe();
	}

	public Object clone() {
		return new ActionAdapter((BeanAction) action.clone());
	}

	public void beanAction(odb865 args, IServiceContext context) {
		action.beanAction((ActionArgs) args, context);
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		action.beanAction(args, context);
	}
}
