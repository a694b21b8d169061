/*
 * Converts the target to a string through Variant. The argument from odb7919.odb7920 is turned
 * into text with toString, or null when it is null, and passed into that call.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.Variant;
import edu.valtarix.model.data.odb6850;

class StringValueOperator implements odb6850, odb7775 {

	private static final long serialVersionUID = -3574048693744588312L;

	public static final StringValueOperator INSTANCE = new StringValueOperator();

	public Object invoke(Object target, Object args) {
		Object arg = odb7919.odb7920(args);

		return Variant.valueOf(target).stringValue(
				arg == null ? null : arg.toString());
	}
}
