package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.AbstractPositionedAction;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

/**
 * A step that runs its action at its position around the enclosing action, before the body; the
 * body then runs as usual.
 */
public class PositionedStep extends AbstractPositionedAction {
	private static final long serialVersionUID = 1L;

	Action action;

	public PositionedStep(String position, Action action) {
		super(position);
		Debug.check(action);
		this.action = action;
	}

	public Object clone() {
		return new PositionedStep(position, (Action) action.clone());
	}

	public boolean isThreadSafe() {
		return action.isThreadSafe();
	}

	public boolean enter(ActionArgs args, IServiceContext context) {
		action.beanAction(args, context);
		return true;
	}

	/**
	 * The step has done its work in enter.
	 */
	public void exit(ActionArgs args, IServiceContext context) {
		return;
	}
}
