/*
 * Converts the target to a date through Variant, passing in the argument's own dateValue taken
 * with null. The result is returned as is, without odb7777.get.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.model.data.odb6850;

class DateValueOperator implements odb6850, odb7775 {
	private static final long serialVersionUID = -2769129496289084532L;

	public static final DateValueOperator INSTANCE = new DateValueOperator();

	public Object invoke(Object target, Object args) {
		IVariant arg = odb7919.odb7921(args);

		return Variant.valueOf(target).dateValue(arg.dateValue(null));
	}
}
