package edu.valtarix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * UrlUtils.buildURI keeps a path that climbs with trailing parent references under the root.
 */
public class UrlUtilsTest {

	@Test
	public void parentReferencesStayUnderTheRoot() {
		assertEquals("/war/b", UrlUtils.buildURI("", "/war/", "/a/../b"));
		assertEquals("/war/", UrlUtils.buildURI("", "/war/", "/a/../.."));
		assertEquals("/war/", UrlUtils.buildURI("", "/war/", "/a/.."));
	}
}
