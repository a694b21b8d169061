package edu.valtarix.model.data.util;

import java.util.Iterator;
import java.util.Map;

/**
 * The static property, index and iteration access of DataAccessor, under the name its callers use.
 */
public class odb2523 extends DataAccessor {

	/**
	 * Same as DataAccessor.iteratorOf: a null object gives null.
	 */
	public static Iterator odb6139(Object obj, Map args, Object updater) {
		return iteratorOf(obj, args, updater);
	}
}
