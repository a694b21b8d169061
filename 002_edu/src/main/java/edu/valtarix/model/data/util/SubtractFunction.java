/*
 * Subtracts numbers coerced to double. One argument is negated, and two or more give the first
 * minus the second, with extra arguments ignored. Results pass through Numbers.get.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.Numbers;
import edu.valtarix.model.data.Function;

/**
 * numeric subtractions
 * 
 */
/* package */class SubtractFunction implements Function, Evaluable {
	private static final long serialVersionUID = -3323028550107820966L;

	public static final SubtractFunction INSTANCE = new SubtractFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// A null or empty argument array yields null.
		if (args != null && args.length > 0) {
			if (args.length == 1) {
				// Input that cannot be converted counts as 0; e.g. 5 gives -5, and 5 and 8 give
				// -3.
				double d = Coercions.toDouble(args[0], 0);
				return Numbers.get(-d);
			} else {
				double left = Coercions.toDouble(args[0], 0);
				double right = Coercions.toDouble(args[1], 0);
				return Numbers.get(left - right);
			}
		} else
			return null;
	}
}
