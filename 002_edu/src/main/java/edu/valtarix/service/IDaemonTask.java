/*
 * A cancelable task that also reports whether it is a daemon and which group name it has.
 */
package edu.valtarix.service;

public interface IDaemonTask extends ICancelableTask{

	public boolean isDaemon();

	public String getGroupName();
}
