package edu.valtarix.service.spi;

import edu.valtarix.service.IProcess;

/**
 * Base of the processes that tell their listeners about their life: a ListenerList with one call
 * per change of the process.
 */
public abstract class odb6332 extends ListenerList {

	/** the process has started */
	protected void odb6334(IProcess proc) {
		fireStarted(proc);
	}

	/** the process has stopped after running */
	protected void odb6335(IProcess proc) {
		fireStopped(proc);
	}

	/** the current run of the process is given up, as before a restart */
	protected void odb6336(IProcess proc) {
		fireCanceled(proc);
	}

	/**
	 * The process has ended in failure. Listener errors are only traced here, so the failure itself
	 * reaches the caller.
	 */
	protected void odb6337(IProcess proc) {
		fireFinished(proc);
	}
}
