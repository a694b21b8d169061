package edu.valtarix.service.odb6487;

/**
 * A resource whose state (such as its size and whether it is closed) can be watched.
 */
public interface odb6491 {
}
