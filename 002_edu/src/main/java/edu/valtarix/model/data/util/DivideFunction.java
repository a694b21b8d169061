/*
 * Divides numbers coerced to double. One argument gives its reciprocal, two or more divide the
 * first by the second, and extra arguments are ignored.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.Function;

/**
 * numeric division
 * 
 */
/* package */class DivideFunction implements Function, Evaluable {
	private static final long serialVersionUID = 1881715515294201150L;

	public static final DivideFunction INSTANCE = new DivideFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// A null or empty argument array yields null.
		if (args != null && args.length > 0) {
			if (args.length == 1) {
				double d = Coercions.toDouble(args[0], 0);
				// A zero divisor, including input that cannot be converted and so becomes 0, gives
				// null instead of Infinity; e.g. 4 gives 0.25.
				if (d == 0)
					return null;
				else
					return new Double(1 / d);
			} else {
				double left = Coercions.toDouble(args[0], 0);
				double right = Coercions.toDouble(args[1], 0);
				// e.g. 7 and 2 give 3.5, while 7 and 0 give null.
				if (right == 0)
					return null;
				else
					return new Double(left / right);
			}
		} else
			return null;
	}
}
