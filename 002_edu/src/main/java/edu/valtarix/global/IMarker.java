package edu.valtarix.global;

/**
 * A marker interface.
 */
public interface IMarker{
}
