/*
 * Checks that getNestedProperty follows a dotted path through nested maps, using a to reach the
 * inner map and b to read its value.
 */
package edu.valtarix.java.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Reading a dotted property path.
 */
public class PropertyUtilsTest {

	@Test
	public void dottedPathThroughMapsReadsTheLastKey() {
		Map inner = new HashMap();
		inner.put("b", "x");
		Map outer = new HashMap();
		outer.put("a", inner);
		assertEquals("x", PropertyUtils.getNestedProperty(outer, "a.b"));
	}
}
