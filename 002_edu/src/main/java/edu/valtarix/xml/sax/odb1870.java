package edu.valtarix.xml.sax;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;

/**
 * A SAX parser set up in a chain: create, odb46 gives the content handler, then parse; see
 * XmlParser.
 */
public final class odb1870 {
	XmlParser parser;

	odb1870(XmlParser parser) {
		this.parser = parser;
	}

	public static odb1870 create() {
		return new odb1870(XmlParser.create());
	}

	public odb1870 odb46(ContentHandler handler) {
		parser.contentHandler(handler);
		return this;
	}

	public void parse(InputSource in) {
		parser.parse(in);
	}
}
