package edu.valtarix.cache.spi;

/**
 * A cache of reusable objects keeping at most maxSize of them; getInstance returns null when it
 * is empty.
 */
public class ObjectCache extends BoundedInstancePool {
	public ObjectCache(int maxSize) {
		super(maxSize);
	}
}
