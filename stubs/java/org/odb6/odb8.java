/*
 * STAND-IN: a small mock library written from the code base's callers (test/MockImpl.java and
 * test/MatcherAdapter.java) only; the library those files were written for is not served by any
 * package registry under these names. This file: the argument matcher of an expected call.
 */
package org.odb6;

/**
 * Decides whether the arguments of an actual call match those of a recorded call.
 */
public interface odb8 {
	boolean match(Object[] expected, Object[] actual);
}
