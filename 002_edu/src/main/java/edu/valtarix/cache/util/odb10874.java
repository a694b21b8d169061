package edu.valtarix.cache.util;

/**
 * Tells whether an object may be kept in a cache, as CacheableUtils does.
 */
public class odb10874 extends CacheableUtils {
}
