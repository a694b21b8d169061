package edu.valtarix.cache;

import edu.valtarix.global.IType;

/**
 * Interface of objectPool.
 *
 */
public interface IInstancePool extends IType {
    /**
     * @return Returns instance got from pool
     */
    Object getInstance(long timeout, Object args);

    /**
     * Recycle an instance into pool or close it if the pool is full
     */
    void recycle(Object instance);

    /**
     * Clears all instances in this pool
     */
    void clear();
}
