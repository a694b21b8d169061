/*
 * Reuses the result of a positioned action for duration milliseconds. exit stores the result and
 * sets timeout to now plus duration. While now is before timeout, enter puts the cached result in
 * args and returns false.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.AbstractPositionedAction;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

public abstract class CachedResultAction extends AbstractPositionedAction {
	long duration;

	long timeout;

	Object cachedResult;

	public CachedResultAction(String position) {
		super(position);
	}

	public boolean enter(ActionArgs args, IServiceContext context) {
		// timeout starts at 0, so the first call always returns true. With duration 5000, results
		// are reused for 5 s after each exit.
		if (System.currentTimeMillis() < this.timeout) {
			args.setResult(this.cachedResult);
			return false;
		}
		return true;
	}

	public void exit(ActionArgs args, IServiceContext context) {
		this.cachedResult = args.getResult();
		this.timeout = System.currentTimeMillis() + this.duration;
	}
}
