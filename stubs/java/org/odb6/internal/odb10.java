/*
 * STAND-IN: a small mock library written from the code base's callers (test/MockImpl.java and
 * test/MatcherAdapter.java) only; the library those files were written for is not served by any
 * package registry under these names. This file: the range of expected call counts.
 */
package org.odb6.internal;

/**
 * How many times an expected call may happen: from min to max, both included.
 */
public class odb10 {
	final int min;
	final int max;

	public odb10(int min, int max) {
		if (min < 0 || max < min)
			throw new IllegalArgumentException("bad call count range " + min + ".." + max);
		this.min = min;
		this.max = max;
	}

	public int getMinimum() {
		return min;
	}

	public int getMaximum() {
		return max;
	}

	public String toString() {
		return max == Integer.MAX_VALUE ? "at least " + min : min == max ? Integer.toString(min) : min + ".." + max;
	}
}
