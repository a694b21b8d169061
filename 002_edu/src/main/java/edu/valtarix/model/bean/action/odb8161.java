package edu.valtarix.model.bean.action;

import edu.valtarix.service.IServiceContext;

/**
 * Captures what actions produce between two calls and turns it into an action.
 */
public interface odb8161 {
	/** Starts the capture on the args. */
	public void odb8162(odb865 args, IServiceContext context);

	/** Ends the capture and returns an action that gives back what was captured. */
	public odb880 odb8163(odb865 args, IServiceContext context);
}
