/*
 * Answers whether a value may be cached; values that are not ICacheable, null included, never are.
 */
package edu.valtarix.cache.util;

import edu.valtarix.cache.ICacheable;

public class CacheableUtils {
	
	public static boolean isCacheable(Object value){
		if (value instanceof ICacheable) {
			return ((ICacheable) value).isCacheable();
		} else
			return false;
	}

}
