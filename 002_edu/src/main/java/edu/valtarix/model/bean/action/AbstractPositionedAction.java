package edu.valtarix.model.bean.action;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IServiceContext;

/**
 * A step at a position around an action. When enter returns true the caller runs the body and then
 * calls exit.
 */
public abstract class AbstractPositionedAction implements ActionStep {
	protected String position;

	public abstract Object clone();

	public AbstractPositionedAction(String position) {
		Debug.check(position);
		this.position = position;
	}

	/**
	 * Returns false when the step already did the work and the body is skipped.
	 */
	public abstract boolean enter(ActionArgs args, IServiceContext context);

	public abstract void exit(ActionArgs args, IServiceContext context);
}
