/*
 * Tests for non-null. A bare argument is tested directly, while an argument array has its first
 * element tested.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;

class IsNotNullFunction implements Function, Evaluable {
	private static final long serialVersionUID = -8989199149285772304L;
	public static final IsNotNullFunction INSTANCE = new IsNotNullFunction();

	public Object invoke(Object context, Object args) {
		if (args instanceof Object[])
			return invoke((Object[]) args);
		else
			return test(args);
	}
	
	/**
	 * Used by both invoke paths and returns the Boolean constants.
	 */
	public static Object test(Object arg) {
		return (arg != null ? Boolean.TRUE : Boolean.FALSE);
	}

	public Object invoke(Object[] args) {
		// A null or empty array counts as a missing value and yields FALSE.
		if (args == null || args.length <= 0)
			return Boolean.FALSE;
		else {
			// Debug.check is given the expectation of exactly one element; only the first element
			// is tested.
			Debug.check(args.length == 1);
			return test(args[0]);
		}
	}
}
