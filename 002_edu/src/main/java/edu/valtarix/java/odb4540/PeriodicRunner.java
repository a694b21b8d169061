/*
 * Daemon thread that repeatedly sleeps for the delay and then runs the task on its own thread,
 * until close clears the running flag and interrupts the sleep.
 */
package edu.valtarix.java.odb4540;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.service.ICancelable;

public class PeriodicRunner extends DaemonThread implements INeedClose {
	long delay = 300000;
	/**
	 * Volatile so that a close called from another thread is seen by the loop.
	 */
	volatile boolean running = true;
	Runnable task;
	
	public PeriodicRunner(Runnable task) {
		super();
		Debug.check(task);
		this.task = task;
	}
	
	public PeriodicRunner(Runnable task, long delay) {
		super();
		Debug.check(task);
		Debug.check(delay>0);
		this.task = task;
		this.delay = delay;
	}
	
	public PeriodicRunner(Runnable task, long delay, int priority) {
		super(priority);
		Debug.check(task);
		Debug.check(delay>0);
		this.task = task;
		this.delay = delay;
	}
	
	public void run() {
		while(running) {
			try {
				sleep(delay);
			} catch (InterruptedException e) {
				//exit on interrupt once closed
				if(!running)
					return;
			}
			// Reached after a full sleep, or after an interrupt that arrived while still running,
			// which only shortens the wait so the task runs early.
			task.run();
		}
	}

	public boolean isClosed() {
		return !isAlive();
	}

	public void close() {
		if(!running)
			return;
		running = false;
		// The interrupt wakes the loop from sleep so it sees running as false and returns without
		// another task run.
		interrupt();
		if(task instanceof ICancelable)
			((ICancelable)task).cancel();
	}
	
	public void setDelay(long delay) {
		Debug.check(delay>0);
		this.delay = delay;
	}

}
