package edu.valtarix.global;

/**
 * Marker interface.
 */
public interface IFlagged{
    
}
