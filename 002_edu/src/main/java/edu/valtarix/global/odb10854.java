package edu.valtarix.global;

/**
 * Object that can be kept in a pool.
 */
public interface odb10854 extends IMarker{
}
