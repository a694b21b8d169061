/*
 * Contract for objects exposing a no-argument dump operation.
 */
package edu.valtarix.global;

/**
 * Dumpable object.
 */
public interface IDumpable{
    public void dump();
}
