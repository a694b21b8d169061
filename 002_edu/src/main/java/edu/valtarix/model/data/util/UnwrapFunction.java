/*
 * Returns the underlying object of a ValueWrapper through getObject and leaves other values
 * unchanged. An argument array contributes its first element, and an empty array yields null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;
import edu.valtarix.model.data.ValueWrapper;

/**
 * get the underlying data as is
 * 
 */
/* package */class UnwrapFunction implements Function, Evaluable {
	private static final long serialVersionUID = 4756123140131178890L;

	public static final UnwrapFunction INSTANCE = new UnwrapFunction();

	public Object invoke(Object context, Object args) {
		if (args instanceof Object[]) {
			Object[] array = (Object[]) args;
			if (array.length <= 0)
				return null;
			else
				args = array[0];
		}

		return apply(args);
	}

	public Object apply(Object o) {
		// Unwraps a single level; a wrapper around a wrapper returns the inner wrapper.
		if (o instanceof ValueWrapper)
			return ((ValueWrapper) o).getObject();
		else
			return o;
	}
}
