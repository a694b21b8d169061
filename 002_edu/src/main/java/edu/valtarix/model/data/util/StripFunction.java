/*
 * Supplies convert for UnaryFunction: a value's string form is passed through StringUtils.strip,
 * and null maps to null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.util.StringUtils;

class StripFunction extends UnaryFunction {
	private static final long serialVersionUID = 8398481778258246170L;

	public static final StripFunction INSTANCE = new StripFunction();

	public Object convert(Object arg) {
		if (arg == null)
			return null;
		else {
			return StringUtils.strip(arg.toString());
		}
	}
}
