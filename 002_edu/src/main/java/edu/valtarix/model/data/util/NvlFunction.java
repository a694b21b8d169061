/*
 * Returns the first of two arguments unless it is null, in which case the second is returned.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

/**
 * a Null Value function
 * 
 */
/* package */class NvlFunction implements Function, Evaluable {
	private static final long serialVersionUID = -8577277172530434014L;

	public static final NvlFunction INSTANCE = new NvlFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// Exactly two arguments are required; otherwise a coded error is thrown.
		if (args != null && args.length == 2) {
			// Only null triggers the fallback, so an empty string or zero is returned unchanged;
			// e.g. null and "x" give "x".
			return (args[0] == null ? args[1] : args[0]);
		} else {
			throw Exceptions.code("data.CAN_err_nvl_invalid_arg_count").param(args);
		}
	}
}
