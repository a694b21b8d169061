package edu.valtarix.global;

/**
 * Object that the object manager prepares for closing; the members are those of IPreCloseable.
 */
public interface odb10830 extends IPreCloseable{
}
