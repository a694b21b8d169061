/*
 * Converts the target with Variant's stripedStringValue. The argument, read as an IVariant via
 * odb7919.odb7921 and converted by its own stripedStringValue with null, is passed into that call.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.model.data.odb6850;

class StripedStringValueOperator implements odb6850, odb7775 {

	private static final long serialVersionUID = -6113670961930073121L;

	public static final StripedStringValueOperator INSTANCE = new StripedStringValueOperator();

	public Object invoke(Object target, Object args) {
		IVariant arg = odb7919.odb7921(args);

		return Variant.valueOf(target).stripedStringValue(
				arg.stripedStringValue(null));
	}
}
