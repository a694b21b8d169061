package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.util.Comparisons;

import java.util.Map;

/**
 * The comparison "less or equal": the left value is not greater than the right one, as Comparisons.le decides it.
 */
public final class odb6726 implements odb8679 {
	private static final long serialVersionUID = 1L;
	static final odb6726 INSTANCE = new odb6726();

	public static odb6726 odb2810() {
		return INSTANCE;
	}

	public boolean test(Object left, Object right, Map context) {
		return Comparisons.le(left, right);
	}

	public String toString() {
		return "le";
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
