package edu.valtarix.service.odb6487;

/**
 * A source of counts and statistics.
 */
public interface odb6493 {
}
