/*
 * Chooses between two given values by a condition. The first argument is coerced to boolean, and
 * the second or third argument is returned as is.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.Function;

/**
 * the IIF (immediate if) function
 * 
 */
/* package */class IifFunction implements Function, Evaluable {
	private static final long serialVersionUID = 159622363210629240L;
	public static final IifFunction INSTANCE = new IifFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// Exactly three arguments are required; otherwise a coded error is thrown.
		if (args != null && args.length == 3) {
			// A condition that cannot be converted counts as false; e.g. true, "a", "b" gives "a".
			boolean b = Coercions.toBoolean(args[0], false);
			return (b ? args[1] : args[2]);
		} else {
			throw Exceptions.code("data.CAN_err_iif_invalid_arg_count").param(args);
		}
	}
}
