/*
 * Builds blocking acquisition on the subclass's non-blocking tryLock. It tries once, then sleeps
 * and retries until the retries derived from the timeout run out, and then throws odb6240.
 */
package edu.valtarix.java.lock;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.odb6240;

public abstract class AbstractLock implements Lock {
	protected long pollInterval = POLL_MILLIS;
	protected boolean interruptible = false;
	
	public static final long DEFAULT_POLL_INTERVAL = 1000L;
	public static final long DEFAULT_TIMEOUT = 30000L;
	
	public void lock(Object key) {
		lock(DEFAULT_TIMEOUT, key);
	}
	
	public void lock(long timeout, Object key) throws odb6240 {
		// Ceiling of timeout over pollInterval: 2500 ms at 1000 ms gives 3 retries, so up to 4
		// tries, and a timeout of 0 allows one try.
		int maxAttempts = (int) ((timeout + pollInterval - 1)/pollInterval);
		int attempts = 0;
		boolean interrupted = false;
		
		boolean acquired = tryLock(key);
		while(!acquired) {
			if(attempts == maxAttempts) {
				if(interrupted)
					Thread.currentThread().interrupt();
				throw new odb6240();
			}
			try {
				Thread.sleep(pollInterval);
			} catch (InterruptedException e) {
				// When interruptible, the interrupt aborts the wait; otherwise it is kept and the attempt still counts.
				if(interruptible) {
					Thread.currentThread().interrupt();
					throw Exceptions.source(e);
				}
				interrupted = true;
			}
			attempts++;
			acquired = tryLock(key);
		}
		// Re-raises an interrupt that was swallowed while waiting.
		if(interrupted)
			Thread.currentThread().interrupt();
	}
}
