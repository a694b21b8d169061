package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.model.bean.action.odb880;

/**
 * The value actions of TplValues under the names that TplTags calls.
 */
public class odb8384 extends TplValues {

	/** A quoted attribute value; see TplValues.toLiteral. */
	public static odb880 odb8385(Object value) {
		return toLiteral(value);
	}

	/** Element content; see TplValues.toAction. */
	public static odb880 odb8387(Object value, boolean valueMode) {
		return toAction(value, valueMode);
	}
}
