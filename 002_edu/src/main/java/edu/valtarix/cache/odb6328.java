package edu.valtarix.cache;

/**
 * An object that is told the pool it comes from, so it can recycle itself into it.
 */
public interface odb6328 extends PoolAware {
	/**
	 * Sets the pool this object is recycled into.
	 */
	void odb6330(odb5639 cache);

	/**
	 * A pool that creates this object passes itself here.
	 */
	default void setPool(IInstancePool pool) {
		if (pool instanceof odb5639)
			odb6330((odb5639) pool);
	}
}
