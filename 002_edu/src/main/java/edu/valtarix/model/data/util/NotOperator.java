/*
 * Negates one value coerced by Coercions.toBoolean, whether the value is passed bare or in a
 * one-element array.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;

class NotOperator implements odb6850, odb7775 {
	private static final long serialVersionUID = 4795628045409613254L;

	public static final NotOperator INSTANCE = new NotOperator();

	public Object invoke(Object target, Object args) {
		// A bare value, including null, skips the array overload and is negated directly.
		if(args instanceof Object[]){
			return invoke((Object[]) args);
		}else{
			return evaluate(args);
		}
	}
	
	public static Object evaluate(Object arg) {
		return Coercions.toBoolean(arg, false) ? Boolean.FALSE : Boolean.TRUE;
	}

	public Object invoke(Object[] args) {
		// An empty or null array negates to TRUE.
		if (args == null || args.length <= 0) {
			return Boolean.TRUE;
		}

		// Only args[0] is read; Debug.check states the one-element expectation.
		Debug.check(args.length == 1);

		return evaluate(args[0]);
	}
}
