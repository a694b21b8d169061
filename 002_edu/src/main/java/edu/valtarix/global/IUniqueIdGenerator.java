package edu.valtarix.global;

/**
 * Generator for uniqueid.
 */
public interface IUniqueIdGenerator{
    /**
     * Generate unique id with prefix.
     */
    public Object generateId(String prefix);
}
