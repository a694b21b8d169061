/*
 * Multiplies all arguments after coercing each to double and returns the result through
 * Numbers.get. A null or empty argument list yields null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.Numbers;
import edu.valtarix.model.data.Function;

/**
 * numeric product
 * 
 */
/* package */class ProductFunction implements Function, Evaluable {
	private static final long serialVersionUID = -4072561421492002878L;

	public static final ProductFunction INSTANCE = new ProductFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		if (args != null && args.length > 0) {
			double product = 1;
			int n = args.length;
			for (int i = 0; i < n; i++) {
				// An argument that cannot be converted counts as 0 and zeroes the whole product;
				// e.g. 2, 3 and 4 give 24.
				double d = Coercions.toDouble(args[i], 0);
				product *= d;
			}
			return Numbers.get(product);

		} else
			return null;
	}
}
