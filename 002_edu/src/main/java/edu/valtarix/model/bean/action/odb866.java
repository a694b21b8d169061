package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;
import edu.valtarix.service.IServiceContext;

/**
 * Filter that runs around an odb880 action: before it, after it, on an error and at the end.
 */
public interface odb866 extends IThreadSafe, ICloneable, odb7775 {
	/** onError codes: run again, error handled, error rethrown. */
	public static final int RETRY = 1;
	public static final int HANDLED = 2;
	public static final int RETHROW = 3;

	/** Runs after the action succeeded. */
	public void odb868(odb865 args, IServiceContext context);

	/** Runs before the action; false skips it. */
	public boolean odb869(odb865 args, IServiceContext context);

	/** Runs when the action failed; returns RETRY, HANDLED or RETHROW. */
	public int odb870(Throwable t, odb865 args, IServiceContext context);

	/** Runs when the action ended, whether it succeeded or not. */
	public void odb873(odb865 args, IServiceContext context);

	/** Puts this filter into the chain. */
	public void odb874(odb867 chain);

	/** Takes this filter out of the chain. */
	public void odb877(odb867 chain);
}
