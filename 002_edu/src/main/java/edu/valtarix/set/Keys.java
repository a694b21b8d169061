/*
 * Builds string keys by joining items with commas, optionally after sorting, so lists holding the
 * same items in any order can share one key.
 */
package edu.valtarix.set;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Keys
 * 键操作辅助类
 *
 */
public final class Keys {

	/**
	 * Unique sentinel object, told apart from every other key only by identity.
	 */
	public static final Object NONE = new Object(); //void key
	
	/**
	 * Sorts a copy, so the list keeps its order; the items must be mutually Comparable, and [b, a]
	 * gives "a,b".
	 */
	public static String sortedKey(List list) {
		Object[] items = list.toArray();
		
		Arrays.sort(items);
		
		return getKey(items);
	}
	
	public static String getKey(Collection items) {
		Iterator it = items.iterator();
		if (!it.hasNext()) {
			return "";
		}
		
		StringBuffer buffer = new StringBuffer();
		// Each item goes in as its string form, with null written as null; [1, 2, 3] gives
		// "1,2,3".
		buffer.append(it.next());
		
		while (it.hasNext()) {
			Object item = it.next();
			buffer.append(',');
			buffer.append(item);
		}
		
		return buffer.toString();
	}

	public static String getKey(Object[] items) {
		StringBuffer buffer = new StringBuffer();
		
		int n = items.length;
		if (n == 0) {
			return "";
		}
		
		buffer.append(items[0]);
		
		for (int i = 1; i < n; i++) {
			buffer.append(',');
			buffer.append(items[i]);
		}
		
		return buffer.toString();
	}
	
}
