/*
 * Contract for key-based locks offering a status check, a non-blocking try, blocking waits and
 * release.
 */
package edu.valtarix.java.lock;

import edu.valtarix.global.exceptions.odb6240;

public interface Lock {
	long STALE_AFTER = 1800000L;
	long POLL_MILLIS = 1000L;
	boolean isLocked();
	boolean tryLock(Object key);
	void lock(Object key);
	void lock(long timeout, Object key) throws odb6240;
	void unlock(Object key);
}
