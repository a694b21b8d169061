package edu.valtarix.global;

/**
 * Marks a data source.
 */
public interface odb7559 extends IMarker{
}
