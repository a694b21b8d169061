package edu.valtarix.cache.spi;

import edu.valtarix.global.IType;

/**
 * An object pool of at most maxSize instances, created by the type given through odb10044.
 */
public class odb10042 extends ObjectPool {
	public odb10042(int maxSize) {
		super(maxSize);
	}

	/**
	 * Sets the type that creates the pooled instances.
	 */
	public void odb10044(IType type) {
		setInstanceType(type);
	}
}
