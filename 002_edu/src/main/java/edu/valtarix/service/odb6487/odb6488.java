package edu.valtarix.service.odb6487;

/**
 * A managed resource that is closed or destroyed by its owner.
 */
public interface odb6488 {
}
