/*
 * Supplies convert for UnaryFunction: a value's string form is escaped with XmlUtils.encodeXml,
 * and null maps to null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.xml.XmlUtils;

class XmlEncodeFunction extends UnaryFunction {
	private static final long serialVersionUID = -4500333699678562668L;

	public static final XmlEncodeFunction INSTANCE = new XmlEncodeFunction();

	public Object convert(Object arg) {
		if (arg == null)
			return null;
		else {
			return XmlUtils.encodeXml(arg.toString());
		}
	}
}
