package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6488;

/**
 * Interface for object that can be destroyed
 *
 */
public interface Destroyable extends odb6488 {
    /**
     * Destroy this object
     */
    void destroy();
}
