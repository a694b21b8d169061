package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6488;

/**
 * Interface of a configurable object pool.
 *
 */
public interface IObjectPool extends odb6488, IPoolInfo {
    /**
     * Sets configuration for this pool
     */
    void setMaxSize(int maxSize);

    /**
     * Sets configuration for this pool
     */
    void setMaxIdle(int maxIdle);

    /**
     * Reset statistics for this pool.
     */
    void resetStatistics();

    /**
     * Sets configuration for this pool
     */
    void setWaitTimeout(long timeout);

    /**
     * Closes this pool
     */
    void close();

    /**
     * Closes and clears all idle items
     */
    void clearIdle();

    /**
     * Closes and clears all items
     */
    void clearAll();
}
