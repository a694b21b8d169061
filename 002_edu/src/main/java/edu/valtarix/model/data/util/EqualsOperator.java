/*
 * Tests the target against exactly one argument for equality, checking reference identity first
 * and then the target's equals method.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

class EqualsOperator implements odb6850, odb7775 {
	private static final long serialVersionUID = -7480330347471829834L;

	public static final EqualsOperator INSTANCE = new EqualsOperator();

	public Object invoke(Object target, Object args) {
		Object[] params = (Object[]) args;
		// A null array, or any count other than one, throws the coded exception with the
		// parameters attached.
		if (params == null || params.length != 1) {
			throw Exceptions.code("java.CAN_err_equals_invaid_arg_count").param(params);
		}

		// Identity also covers both values being null; a null target with a non-null argument
		// returns FALSE instead of calling equals on null.
		if (target == params[0]) {
			return Boolean.TRUE;
		} else if (target == null) {
			return Boolean.FALSE;
		} else {
			return target.equals(params[0]) ? Boolean.TRUE : Boolean.FALSE;
		}
	}
}
