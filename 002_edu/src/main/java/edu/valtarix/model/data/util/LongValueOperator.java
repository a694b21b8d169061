/*
 * Converts the target to a long through Variant. The argument, read as an IVariant via
 * odb7919.odb7921 and converted with 0L, is passed into that call, and the result goes through
 * odb7777.get.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.odb7777;
import edu.valtarix.model.data.odb6850;

class LongValueOperator implements odb6850, odb7775 {
	private static final long serialVersionUID = 349365513717163159L;

	public static final LongValueOperator INSTANCE = new LongValueOperator();

	public Object invoke(Object target, Object args) {
		IVariant arg = odb7919.odb7921(args);

		return odb7777.get(Variant.valueOf(target).longValue(arg.longValue(0L)));
	}
}
