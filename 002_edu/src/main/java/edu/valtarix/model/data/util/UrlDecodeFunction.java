/*
 * Supplies convert for UnaryFunction: a value's string form is decoded with TextCoder.decodeURL,
 * and null maps to null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.text.TextCoder;

class UrlDecodeFunction extends UnaryFunction {
	private static final long serialVersionUID = -1431284602375879977L;

	public static final UrlDecodeFunction INSTANCE = new UrlDecodeFunction();

	public Object convert(Object arg) {
		if (arg == null)
			return null;
		else {
			return TextCoder.decodeURL(arg.toString());
		}
	}
}
