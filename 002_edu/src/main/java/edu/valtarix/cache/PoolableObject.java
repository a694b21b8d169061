package edu.valtarix.cache;

import edu.valtarix.global.odb10854;

/**
 * Pooled object that knows its pool
 *
 */
public interface PoolableObject extends odb10854, PoolAware {
    /**
     * Prepares for next request
     */
    void prepare();
}
