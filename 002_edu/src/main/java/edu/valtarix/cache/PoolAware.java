package edu.valtarix.cache;

/**
 * Interface used for an object knows it's pool
 *
 */
public interface PoolAware {
    /**
     * Used for setting it's pool
     */
    void setPool(IInstancePool pool);
}
