/*
 * Parses a small document into a DOM element and checks that findChildElement matches by name
 * among direct children only, passing over the b nested inside a, and returns null when no child
 * has that name.
 */
package edu.valtarix.xml.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * DomUtils.findChildElement looks among the element's own children only.
 */
public class DomUtilsTest {

	@Test
	public void findChildElementTakesADirectChild() throws Exception {
		Element root = DomUtils.parseElement(new ByteArrayInputStream(
				"<r><a><b>nested</b></a><b>direct</b></r>".getBytes("UTF-8")));
		// The nested b comes first in document order, so a deep search would return nested instead
		// of direct.
		assertEquals("direct", DomUtils.findChildElement(root, "b", null).getTextContent());
		assertNull(DomUtils.findChildElement(root, "c", null));
	}
}
