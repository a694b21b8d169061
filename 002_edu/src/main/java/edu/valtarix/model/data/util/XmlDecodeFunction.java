package edu.valtarix.model.data.util;

import org.apache.commons.lang.StringEscapeUtils;

class XmlDecodeFunction extends UnaryFunction {
	private static final long serialVersionUID = 1L;

	public static final XmlDecodeFunction INSTANCE = new XmlDecodeFunction();

	/**
	 * Null stays null, and other values are decoded from their toString form: the entities that
	 * XmlEncodeFunction writes, named or numeric, become their characters again.
	 */
	public Object convert(Object arg) {
		if (arg == null)
			return null;
		else {
			return StringEscapeUtils.unescapeXml(arg.toString());
		}
	}
}
