/*
 * URL-encodes the first argument's string form with TextCoder.encodeURL. The second argument gives
 * the character encoding when present; otherwise TextCoder.getCharacterEncoding() is used.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.Function;
import edu.valtarix.text.TextCoder;

class UrlEncodeFunction implements Function {
	private static final long serialVersionUID = 494493779771268751L;

	public static final UrlEncodeFunction INSTANCE = new UrlEncodeFunction();

	public Object invoke(Object context, Object args) {
		Object[] array = (Object[]) args;
		// A null or empty argument array, or a first argument that gives no string, returns null.
		if (array == null || array.length <= 0)
			return null;

		String s = Coercions.toString(array[0], null);
		if (s == null)
			return null;
		else {
			// A null or unconvertible second argument also falls back to the default encoding.
			String encoding = (array.length <= 1 ? null : Coercions
					.toString(array[1], null));
			return TextCoder.encodeURL(s, (encoding != null ? encoding
					: TextCoder.getCharacterEncoding()));
		}
	}
}
