package edu.valtarix.global.util;

import edu.valtarix.java.util.odb2128;

/**
 * Cache lookup for tree handlers; the behaviour is that of CacheUtils.
 */
public final class odb2132 {

    /**
     * The cache kept by the object, or a new one, as CacheUtils.getCache.
     */
    public static odb2128 odb2143(Object object) {
        return CacheUtils.getCache(object);
    }

}
