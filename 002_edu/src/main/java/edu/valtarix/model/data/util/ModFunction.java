/*
 * Computes the floating-point remainder of two arguments coerced to double. A zero divisor returns
 * null, and any count other than two throws a coded error.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.Function;

/**
 * numeric modulus operation
 * 
 */
/* package */class ModFunction implements Function, Evaluable {
	private static final long serialVersionUID = 2337707295146617923L;

	public static final ModFunction INSTANCE = new ModFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		if (args != null && args.length == 2) {
			double left = Coercions.toDouble(args[0], 0);
			double right = Coercions.toDouble(args[1], 0);
			// Java's % keeps the dividend's sign; e.g. -7 and 3 give -1.0, and 7.5 and 2 give 1.5.
			if (right == 0)
				return null;
			else
				return new Double(left % right);
		} else {
			throw Exceptions.code("data.CAN_err_mod_args_count").param(args);
		}
	}
}
