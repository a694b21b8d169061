package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6491;

/**
 * Interface for cache to be closed
 *
 */
public interface ClosableCache extends odb6491 {
    /**
     * @return Returns true if this cache is closed, otherwise false
     */
    boolean isClosed();

    /**
     * @return Returns count of elements in this cache
     */
    int getSize();
}
