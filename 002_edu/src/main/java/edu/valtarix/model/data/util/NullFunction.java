/*
 * Returns null for every call, ignoring context and arguments; the shared INSTANCE holds no state.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

/**
 * always return null
 * 
 */
/* package */class NullFunction implements Function, Evaluable {
	private static final long serialVersionUID = -3769888621653087749L;

	public static final NullFunction INSTANCE = new NullFunction();

	public Object invoke(Object context, Object args) {
		return null;
	}
}
