package edu.valtarix.model.data.util;

import java.util.Iterator;
import java.util.Map;

/**
 * Iteration over any data object, as DataAccessor.iteratorOf gives it.
 */
class DataIterators extends DataAccessor {

	/**
	 * Same as DataAccessor.iteratorOf: a null object gives null.
	 */
	public static Iterator iterate(Object obj, Map args, Object updater) {
		return iteratorOf(obj, args, updater);
	}
}
