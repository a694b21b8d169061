/*
 * Wraps doInLock in acquire-with-timeout and release, reachable through call or run, and releases
 * in a finally even when doInLock throws.
 */
package edu.valtarix.java.lock;

import edu.valtarix.global.Debug;
import edu.valtarix.service.odb6239;

public abstract class LockedTask implements odb6239, Runnable {
	Lock lock;
	long timeout;
	Object key;
	
	public LockedTask(Lock lock, long timeout) {
		Debug.check(lock);
		Debug.check(timeout>=0);
		this.lock = lock;
		this.timeout = timeout;
		this.key = null;
	}
	
	public LockedTask(Lock lock, long timeout, Object key) {
		Debug.check(lock);
		Debug.check(timeout>=0);
		this.lock = lock;
		this.timeout = timeout;
		this.key = key;
	}
	
	public final Object call() {
		// The lock is taken outside the try, so a failed acquisition never unlocks a lock this
		// task did not get.
		lock.lock(timeout, key);
		try {
			return doInLock();
		} finally {
			lock.unlock(key);
		}
	}
	
	public final void run() {
		lock.lock(timeout, key);
		try {
			doInLock();
		} finally {
			lock.unlock(key);
		}
	}
	
	protected abstract Object doInLock();

}
