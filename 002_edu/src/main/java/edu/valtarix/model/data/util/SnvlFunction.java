/*
 * A null fallback that also treats an empty string as missing. It returns the second argument when
 * the first is null or a zero-length String, and the first argument otherwise.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

/**
 * a Not So Null Value function
 * 
 */
/* package */class SnvlFunction implements Function, Evaluable {
	private static final long serialVersionUID = 2052556950526896512L;

	public static final SnvlFunction INSTANCE = new SnvlFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// Exactly two arguments are required; otherwise a coded error is thrown.
		if (args != null && args.length == 2) {
			Object o = args[0];
			if (o == null)
				return args[1];
			// Only a String is checked for emptiness; a whitespace-only string such as " " is
			// kept.
			if (o instanceof String && o.toString().length() <= 0)
				return args[1];
			else
				return args[0];
		} else {
			throw Exceptions.code("data.CAN_err_snvl_invalid_arg_count").param(args);
		}
	}
}
