package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.util.Comparisons;

import java.util.Map;

/**
 * The comparison "greater or equal": the left value is not less than the right one, as Comparisons.ge decides it.
 */
public final class odb6724 implements odb8679 {
	private static final long serialVersionUID = 1L;
	static final odb6724 INSTANCE = new odb6724();

	public static odb6724 odb2810() {
		return INSTANCE;
	}

	public boolean test(Object left, Object right, Map context) {
		return Comparisons.ge(left, right);
	}

	public String toString() {
		return "ge";
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
