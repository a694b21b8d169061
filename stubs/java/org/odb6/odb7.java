/*
 * STAND-IN: a small mock library written from the code base's callers (test/MockImpl.java and
 * test/MatcherAdapter.java) only; the library those files were written for is not served by any
 * package registry under these names. This file: the base class of argument matchers.
 */
package org.odb6;

/**
 * A matcher that compares the arguments one by one; subclasses say how two arguments compare, or
 * replace the whole comparison.
 */
public abstract class odb7 implements odb8 {

	/**
	 * True when both arrays have the same length and every pair of arguments matches; a null array
	 * counts as no arguments.
	 */
	public boolean match(Object[] expected, Object[] actual) {
		int n = expected == null ? 0 : expected.length;
		int m = actual == null ? 0 : actual.length;
		if (n != m)
			return false;
		for (int i = 0; i < n; i++) {
			if (!argumentMatches(expected[i], actual[i]))
				return false;
		}
		return true;
	}

	/**
	 * Arguments match when both are null or they are equal.
	 */
	protected boolean argumentMatches(Object expected, Object actual) {
		return expected == null ? actual == null : expected.equals(actual);
	}
}
