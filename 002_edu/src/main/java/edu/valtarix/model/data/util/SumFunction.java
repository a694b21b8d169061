/*
 * Adds all arguments after coercing each to double and returns the total through Numbers.get, or
 * null when no arguments are given.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.Numbers;
import edu.valtarix.model.data.Function;

/**
 * represent numerical summation function
 * 
 */
/* package */class SumFunction implements Function, Evaluable {
	private static final long serialVersionUID = 4485459071640317300L;
	public static final SumFunction INSTANCE = new SumFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		if (args != null && args.length > 0) {
			double sum = 0;
			int n = args.length;
			for (int i = 0; i < n; i++) {
				// An argument that cannot be converted adds 0 instead of failing; e.g. 1, 2 and
				// 3.5 give 6.5.
				double d = Coercions.toDouble(args[i], 0);
				sum += d;
			}
			return Numbers.get(sum);

		} else
			return null;
	}
}
