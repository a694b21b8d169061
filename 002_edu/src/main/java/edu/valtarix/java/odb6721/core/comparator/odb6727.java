package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.util.Comparisons;

import java.util.Map;

/**
 * The comparison "not equal": the left value differs from the right one, as Comparisons.ne decides it.
 */
public final class odb6727 implements odb8679 {
	private static final long serialVersionUID = 1L;
	static final odb6727 INSTANCE = new odb6727();

	public static odb6727 odb2810() {
		return INSTANCE;
	}

	public boolean test(Object left, Object right, Map context) {
		return Comparisons.ne(left, right);
	}

	public String toString() {
		return "ne";
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
