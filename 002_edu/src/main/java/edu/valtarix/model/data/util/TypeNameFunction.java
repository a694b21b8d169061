/*
 * Returns the runtime class name of a value, taking the first element when given an array. Null or
 * an empty array gives "unknown".
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

/**
 * get data type information
 * 
 */
/* package */class TypeNameFunction implements Function, Evaluable {
	private static final long serialVersionUID = 8528368118602411193L;

	public static final TypeNameFunction INSTANCE = new TypeNameFunction();

	public Object invoke(Object context, Object args) {

		// Any Object[] is unwrapped to its first element, so an array's own type is not reported.
		if (args instanceof Object[]) {
			Object[] array = (Object[]) args;
			if (array.length <= 0)
				return "unknown";
			else
				args = array[0];
		}
		return apply(args);
	}

	public Object apply(Object o) {
		if (o == null)
			return "unknown";
		else {
			// getName gives the binary class name, e.g. java.lang.Integer for 5.
			return o.getClass().getName();
		}
	}
}
