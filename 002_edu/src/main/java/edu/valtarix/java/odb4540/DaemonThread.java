/*
 * Thread subclass whose four constructors each mark the thread as a daemon, so it does not keep
 * the JVM alive, optionally with a task and a priority.
 */
package edu.valtarix.java.odb4540;

import edu.valtarix.global.Debug;

public class DaemonThread extends Thread {
	
	public DaemonThread() {
		super();
		setDaemon(true);
	}
	public DaemonThread(Runnable task) {
		super(task);
		setDaemon(true);
	}
	public DaemonThread(int priority) {
		super();
		Debug.check(priority<=Thread.MAX_PRIORITY);
		setDaemon(true);
		setPriority(priority);
	}
	public DaemonThread(Runnable task, int priority) {
		super(task);
		Debug.check(priority<=Thread.MAX_PRIORITY);
		setDaemon(true);
		setPriority(priority);
	}
}
