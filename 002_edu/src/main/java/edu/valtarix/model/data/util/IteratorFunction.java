/*
 * Builds an iterator over the first argument with DataIterators.iterate. An optional Map comes
 * second and an optional extra value third; any that are absent are passed as null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

import java.util.Map;

/* package */class IteratorFunction implements Function, Evaluable {
	private static final long serialVersionUID = 5212870160380638583L;

	public static final IteratorFunction INSTANCE = new IteratorFunction();

	public Object invoke(Object context, Object args) {
		Object[] array = (Object[]) args;
		// A null or empty argument array yields null.
		if (array == null || array.length <= 0)
			return null;

		Object o = array[0];
		Map m = null;
		Object u = null;
		// The second argument must be a Map or null, or the cast throws.
		if (array.length >= 2)
			m = (Map) array[1];
		if (array.length >= 3)
			u = array[2];

		return DataIterators.iterate(o, m, u);
	}
}
