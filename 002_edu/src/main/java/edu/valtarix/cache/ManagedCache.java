package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6488;

/**
 * Cache that can be closed
 *
 */
public interface ManagedCache extends odb6488, ClosableCache {
    /**
     * Clears all elements in cache
     */
    void clear();

    /**
     * Closes this cache
     */
    void close();
}
