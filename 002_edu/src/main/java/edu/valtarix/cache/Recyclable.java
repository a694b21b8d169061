package edu.valtarix.cache;

/**
 * Interface used for pooled object
 */
public interface Recyclable {
    /**
     * Counterpart to IInstancePool.recycle, taking no instance argument.
     */
    void recycle();
}
