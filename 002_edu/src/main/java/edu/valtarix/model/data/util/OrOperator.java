/*
 * Computes a logical OR over an argument array, returning TRUE at the first element that
 * Coercions.toBoolean reports as true.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;

class OrOperator implements odb6850, odb7775 {

	private static final long serialVersionUID = -2409877071104296479L;

	public static final OrOperator INSTANCE = new OrOperator();

	public Object invoke(Object target, Object args) {
		// The target is ignored, and args must be an Object[]; any other non-null type makes this
		// cast throw ClassCastException.
		return evaluate((Object[]) args);
	}
	
	public static Object evaluate(Object[] args) {
		// A null or empty array yields FALSE.
		if (args == null || args.length <= 0) {
			return Boolean.FALSE;
		}

		int n = args.length;
		for (int i = 0; i < n; ++i) {
			if(Coercions.toBoolean(args[i], false)){
				return Boolean.TRUE;
			}
		}

		return Boolean.FALSE;
	}
}
