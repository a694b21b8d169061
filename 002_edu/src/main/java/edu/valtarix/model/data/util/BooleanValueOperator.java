/*
 * Converts the target to a boolean through Variant. The single argument is read as an IVariant via
 * odb7919.odb7921, converted with false, and passed into the target's booleanValue call; the
 * result goes through odb7777.get.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.odb7777;
import edu.valtarix.model.data.odb6850;

class BooleanValueOperator implements odb6850, odb7775 {

	private static final long serialVersionUID = -7904753703537630560L;

	public static final BooleanValueOperator INSTANCE = new BooleanValueOperator();

	public Object invoke(Object target, Object args) {
		IVariant arg = odb7919.odb7921(args);

		return odb7777.get(Variant.valueOf(target).booleanValue(arg.booleanValue(false)));
	}
}
