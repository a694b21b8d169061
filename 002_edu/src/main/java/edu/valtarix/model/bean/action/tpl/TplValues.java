/*
 * Converts plain values into template actions. Plain text becomes an XML-encoded odb3299, and
 * strings accepted by odb3295.odb8410 are parsed into expressions.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.odb840.odb8407;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.spi.odb3299;
import edu.valtarix.model.bean.action.spi.odb8408;
import edu.valtarix.model.bean.action.spi.odb8409;
import edu.valtarix.xml.XmlUtils;

public class TplValues {

	/**
	 * Null yields an empty quoted literal. Other plain text is XML-encoded and wrapped in double
	 * quotes, and expression text becomes an odb8408 over the parsed expression.
	 */
	public static odb880 toLiteral(Object value) {
		if (value == null) {
			return new odb3299("\"\"");
		}
		String s = value.toString();
		if (!odb3295.odb8410(s)) {
			s = XmlUtils.encodeXml(s);			
			return new odb3299("\"" + s + "\"");
		}
		odb841 expr = odb3295.odb3302(s);
		return new odb8408(expr);
	}

	public static odb880 toAction(Object value) {
		return toAction(value, false);
	}

	public static odb880 toAction(Object value, boolean valueMode) {
		if (value == null) {
			return null;
		}
		String s = value.toString();

		if (!odb3295.odb8410(s)) {
			return textAction(s, valueMode);
		}
		odb841 expr = odb3295.odb3302(s);
		// A composite expression, whose items come from odb8413, is flattened into one odb3296 in
		// item order. Constant odb6720 items become text actions, and every other item becomes an
		// odb8409 expression action.
		if (expr instanceof odb8407) {
			odb841[] items = ((odb8407) expr).odb8413();
			odb3296 action = new odb3296();
			for (int i = 0, n = items.length; i < n; i++) {
				odb841 item = items[i];
				if (item instanceof odb6720) {
					Object v = ((odb6720) item).getValue();
					odb880 a = textAction(v, valueMode);
					if (a != null) {
						action.odb3307(a);
					}
				} else {
					action.odb3307(new odb8409(item, valueMode));
				}
			}
			return action;
		} else {
			return new odb8409(expr, valueMode);
		}
	}

	static odb880 textAction(Object value, boolean valueMode) {
		if (value == null) {
			return null;
		}
		String s = value.toString();
		// toAction passes its valueMode flag down, so text pieces and expression pieces use the
		// same kind of encoding.
		if (valueMode) {
			s = XmlUtils.encodeXmlValue(s);
		} else {
			s = XmlUtils.encodeXml(s);
		}
		return new odb3299(s);
	}

}
