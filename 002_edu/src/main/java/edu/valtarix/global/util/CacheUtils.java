/*
 * Returns the odb2128 that an odb7682 context gives for the key "odb10030". For any other object,
 * or when the context has none, it builds a new odb2128 with CACHE_SIZE (20).
 */
package edu.valtarix.global.util;

import edu.valtarix.global.odb7682;
import edu.valtarix.java.util.odb2128;

public final class CacheUtils {

    public static final int CACHE_SIZE = 20;

    public static odb2128 getCache(Object object) {
        odb2128 cache = null;
        if (object instanceof odb7682) {
            odb7682 context = (odb7682)object;
            cache = (odb2128)context.odb7692("odb10030");
        }
        if (cache == null) cache = new odb2128(CACHE_SIZE);
        return cache;
    }

}
