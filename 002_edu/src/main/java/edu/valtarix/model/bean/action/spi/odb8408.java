package edu.valtarix.model.bean.action.spi;

import edu.valtarix.xml.XmlUtils;
import edu.valtarix.java.odb840.odb841;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the value of an expression as a quoted literal: XML-encoded between double quotes, and
 * a null value as an empty pair of quotes.
 */
public class odb8408 extends odb3297 {
	private static final long serialVersionUID = 1L;

	public odb8408(odb841 expr) {
		super(expr);
	}

	public Object clone() {
		return new odb8408((odb841) expr.clone());
	}

	protected void write(Writer out, Object value) throws IOException {
		if (value == null) {
			out.write("\"\"");
		} else {
			out.write("\"");
			XmlUtils.appendXml(out, value);
			out.write("\"");
		}
	}
}
