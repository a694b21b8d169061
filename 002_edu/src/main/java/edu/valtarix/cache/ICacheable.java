package edu.valtarix.cache;

/**
 * Interface for object needing being cached
 *
 */
public interface ICacheable {
    /**
     * @return Returns true if this object can be cached, and false if not
     */
    boolean isCacheable();
}
