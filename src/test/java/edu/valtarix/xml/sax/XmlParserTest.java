/*
 * Encodes two non-ASCII characters as GB2312 bytes under a declaration naming that charset, parses
 * the bytes with the SAX XmlParser, and collects the text through a characters callback.
 */
package edu.valtarix.xml.sax;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX XmlParser reads bytes in the encoding that the XML declaration names.
 */
public class XmlParserTest {

	@Test
	public void bytesAreReadInTheDeclaredEncoding() throws Exception {
		// SAX may call characters more than once for one run of text, so each piece is appended to
		// the buffer rather than taken from a single call.
		final StringBuffer text = new StringBuffer();
		byte[] xml = "<?xml version=\"1.0\" encoding=\"GB2312\"?><r>\u6d88\u606f</r>".getBytes("GB2312");
		XmlParser.create().contentHandler(new DefaultHandler() {
			public void characters(char[] ch, int start, int length) {
				text.append(ch, start, length);
			}
		}).parse(new ByteArrayInputStream(xml));
		assertEquals("\u6d88\u606f", text.toString());
	}
}
