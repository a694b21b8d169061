package edu.valtarix.global;

/**
 * Unique key; the members are those of IUniqueKey.
 */
public interface odb10853 extends IUniqueKey{
}
