/*
 * Matching must succeed when a star is followed by ? or by another star, as in a*? and ab**.
 */
package edu.valtarix.text.regex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WildcardMatcherTest {
	@Test
	public void starBeforeAnotherWildcard() {
		assertTrue(WildcardMatcher.INSTANCE.match("abc", "a*?"));
		assertTrue(WildcardMatcher.INSTANCE.match("ab", "ab**"));
	}
}
