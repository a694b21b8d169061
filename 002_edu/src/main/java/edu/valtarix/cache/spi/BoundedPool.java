package edu.valtarix.cache.spi;

import edu.valtarix.cache.Pool;

/**
 * A pool keeping at most capacity idle instances; getInstance returns null when it is empty.
 */
public class BoundedPool extends BoundedInstancePool implements Pool {
	public BoundedPool(int capacity) {
		super(capacity);
	}
}
