/*
 * Runs XmlUtils' self-check and checks its escaping rules. encodeXml turns <, >, &, both quotes
 * and the non-breaking space into references and turns null into an empty string, while
 * encodeXmlValue escapes < but leaves quotes. decodeXml reads one entity from six characters.
 */
package edu.valtarix.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.valtarix.global.Debug;

import org.junit.Test;

/**
 * XmlUtils: its self-check (entity decoding and tag writing) and the escaping rules.
 */
public class XmlUtilsTest {

	@Test
	public void mainSelfCheckPasses() throws Exception {
		Debug.turnOn();
		XmlUtils.main(new String[0]);
	}

	@Test
	public void escapingAndDecodingFollowTheirRules() {
		assertEquals("a&lt;b&gt;&amp;&#034;&#039;&#160;", XmlUtils.encodeXml("a<b>&\"'\u00a0"));
		assertEquals("\"'&lt;", XmlUtils.encodeXmlValue("\"'<"));
		assertEquals("", XmlUtils.encodeXml((String) null));
		// decodeXml takes the characters after & up to and including ;, padded with '0' to six:
		// lt; gives <, #65; gives A, and nbsp; is rejected as unknown.
		assertEquals('<', XmlUtils.decodeXml('l', 't', ';', '0', '0', '0'));
		assertEquals('\'', XmlUtils.decodeXml('a', 'p', 'o', 's', ';', '0'));
		assertEquals('A', XmlUtils.decodeXml('#', '6', '5', ';', '0', '0'));
		try {
			XmlUtils.decodeXml('n', 'b', 's', 'p', ';', '0');
			fail();
		} catch (RuntimeException e) {
			assertEquals(true, e.getMessage().contains("xml.CAN_err_unknown_entity"));
		}
	}
}
