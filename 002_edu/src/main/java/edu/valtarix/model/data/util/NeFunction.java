/*
 * Binary inequality operator: the two arguments are compared with Comparisons.ne and the Boolean
 * constants are returned. The generic invoke casts its argument to Object[] and delegates.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Comparisons;
import edu.valtarix.model.data.Function;

/**
 * inequality; "!=" operator
 * 
 */
/* package */class NeFunction implements Function, Evaluable {
	private static final long serialVersionUID = 114312220562093924L;

	public static final NeFunction INSTANCE = new NeFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// Exactly two operands are accepted; null or any other count throws a coded error carrying
		// the arguments.
		if (args != null && args.length == 2) {
			return (Comparisons.ne(args[0], args[1]) ? Boolean.TRUE
					: Boolean.FALSE);
		} else {
			throw Exceptions.code("data.CAN_err_ne_invalid_arg_count").param(args);
		}
	}
}
