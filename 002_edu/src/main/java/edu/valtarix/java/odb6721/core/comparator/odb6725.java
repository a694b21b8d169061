package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.util.Comparisons;

import java.util.Map;

/**
 * The comparison "less than": the left value is less than the right one, as Comparisons.lt decides it.
 */
public final class odb6725 implements odb8679 {
	private static final long serialVersionUID = 1L;
	static final odb6725 INSTANCE = new odb6725();

	public static odb6725 odb2810() {
		return INSTANCE;
	}

	public boolean test(Object left, Object right, Map context) {
		return Comparisons.lt(left, right);
	}

	public String toString() {
		return "lt";
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
