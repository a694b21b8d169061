package edu.valtarix.model.bean.action.spi;

import edu.valtarix.xml.XmlUtils;
import edu.valtarix.java.odb840.odb841;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the XML-encoded value of an expression; in value mode it is encoded as an attribute
 * value.
 */
public class odb8409 extends odb3297 {
	private static final long serialVersionUID = 1L;

	boolean valueMode;

	public odb8409(odb841 expr, boolean valueMode) {
		super(expr);
		this.valueMode = valueMode;
	}

	public Object clone() {
		return new odb8409((odb841) expr.clone(), valueMode);
	}

	protected void write(Writer out, Object value) throws IOException {
		if (valueMode)
			XmlUtils.encodeXmlValueForObject(out, value);
		else
			XmlUtils.encodeXmlForObject(out, value);
	}
}
