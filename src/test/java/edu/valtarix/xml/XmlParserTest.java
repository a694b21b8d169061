/*
 * Parses XML text from a Reader into a TreeNode and checks the values that come out, along with
 * the failures. The declaration and comments are skipped, while character references, predefined
 * entities and CDATA become plain text. Malformed input raises a RuntimeException whose message
 * carries xml.CAN_err_parse, and a named entity outside the predefined set raises
 * xml.CAN_err_unknown_entity.
 */
package edu.valtarix.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;

import java.io.StringReader;

import org.junit.Test;

/**
 * XmlParser: its self-check, the text and attribute rules, and the errors of bad input.
 */
public class XmlParserTest {

	@Test
	public void mainSelfCheckPasses() {
		// Debug output is turned on for main's self-check, and the test passes when main returns
		// without throwing.
		Debug.turnOn();
		XmlParser.main(new String[0]);
	}

	@Test
	public void attributesEntitiesAndCdataBecomeValues() {
		// &#65; gives A and &#x42; gives B; &#x1F600; lies above U+FFFF, so it must come back as
		// the surrogate pair D83D DE00.
		TreeNode root = XmlParser.create().parse(new StringReader(
				"<?xml version=\"1.0\"?>\n<!-- c --><r k='v&#65;&quot;&apos;'><a>x&#x42; &amp; &lt;y&gt;</a><b><![CDATA[<z>]]></b>"
				+ "<c><![CDATA[[1]]]></c><d>&#x1F600;</d></r>"));
		assertEquals("r", root.getName());
		assertEquals("vA\"'", root.attribute("k").stringValue());
		assertEquals("xB & <y>", root.child("a").stringValue());
		assertEquals("<z>", root.child("b").stringValue());
		// <![CDATA[[1]]]> holds [1]: the section ends at the last ]]>, so the ] before it belongs
		// to the text.
		assertEquals("[1]", root.child("c").stringValue());
		assertEquals("\uD83D\uDE00", root.child("d").stringValue());
	}

	@Test
	public void badInputRaises() {
		// The inputs are text before the root, a mismatched end tag, an unquoted attribute value,
		// an unclosed root, and a character reference with no digits.
		String[] bad = { "x<r/>", "<r><a></b></r>", "<r k=v/>", "<r>", "<r>&#zz;</r>" };
		for (int i = 0; i < bad.length; i++) {
			try {
				XmlParser.create().parse(new StringReader(bad[i]));
				fail(bad[i]);
			} catch (RuntimeException e) {
				assertTrue(bad[i], e.getMessage().contains("xml.CAN_err_parse"));
			}
		}
		try {
			XmlParser.create().parse(new StringReader("<r>a&nbsp;b</r>"));
			fail("unknown named entity");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("xml.CAN_err_unknown_entity"));
		}
	}
}
