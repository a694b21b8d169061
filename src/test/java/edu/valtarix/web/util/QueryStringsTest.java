/*
 * Checks that buildQueryString with a null charset form-encodes names and values, repeats a name
 * for each element of an array value, keeps the map's order, and returns an empty string for a
 * null map; it then runs the class's main.
 */
package edu.valtarix.web.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class QueryStringsTest {

	@Test
	public void buildWithoutCharsetUsesTheDefaultEncoding() {
		Map params = new LinkedHashMap();
		params.put("a b", "1&2");
		params.put("c", new String[] { "x", "y" });
		// "a b" becomes a+b and 1&2 becomes 1%262, and the LinkedHashMap keeps a before c.
		assertEquals("a+b=1%262&c=x&c=y", QueryStrings.buildQueryString(params, null));
		assertEquals("", QueryStrings.buildQueryString(null, null));
		QueryStrings.main(new String[0]);
	}
}
