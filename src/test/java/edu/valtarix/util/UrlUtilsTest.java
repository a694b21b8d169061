package edu.valtarix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * UrlUtils.buildURI keeps a path that climbs with trailing parent references under the root, and
 * an absolute URL as it is.
 */
public class UrlUtilsTest {

	@Test
	public void parentReferencesStayUnderTheRoot() {
		assertEquals("/war/b", UrlUtils.buildURI("", "/war/", "/a/../b"));
		assertEquals("/war/", UrlUtils.buildURI("", "/war/", "/a/../.."));
		assertEquals("/war/", UrlUtils.buildURI("", "/war/", "/a/.."));
	}

	@Test
	public void anAbsoluteUrlWithAQueryIsKept() {
		assertEquals("http://h/a?x=1", UrlUtils.buildURI("/x/a.html", "/war/", "http://h/a?x=1"));
		assertFalse(UrlUtils.hasProtocol("a.jsp?u=http://h"));
	}
}
