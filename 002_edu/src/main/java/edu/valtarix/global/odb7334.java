package edu.valtarix.global;

/**
 * Object whose content can be loaded again from its source.
 */
public interface odb7334 extends IMarker{
}
