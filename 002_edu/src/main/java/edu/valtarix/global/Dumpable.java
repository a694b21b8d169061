package edu.valtarix.global;

/**
 * Object that can dump its state; the members are those of IDumpable.
 */
public interface Dumpable extends IDumpable{
}
