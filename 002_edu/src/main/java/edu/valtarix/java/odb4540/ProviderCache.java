package edu.valtarix.java.odb4540;

import edu.valtarix.cache.spi.odb10042;

/**
 * A cache registered with ProviderType, whose instances are
 * providers started on their own thread.
 */
public class ProviderCache extends odb10042 {

	/**
	 * maxSize goes to the superclass unchanged, and every instance gets a new ProviderType.
	 */
	public ProviderCache(int maxSize) {
		super(maxSize);
		odb10044(new ProviderType());
	}
}
