package edu.valtarix.global;

/**
 * Object that can be written out and read back.
 */
public interface odb1641 extends IMarker{
}
