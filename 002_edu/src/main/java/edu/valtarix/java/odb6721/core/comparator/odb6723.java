package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.util.Comparisons;

import java.util.Map;

/**
 * The comparison "greater than": the left value is greater than the right one, as Comparisons.gt decides it.
 */
public final class odb6723 implements odb8679 {
	private static final long serialVersionUID = 1L;
	static final odb6723 INSTANCE = new odb6723();

	public static odb6723 odb2810() {
		return INSTANCE;
	}

	public boolean test(Object left, Object right, Map context) {
		return Comparisons.gt(left, right);
	}

	public String toString() {
		return "gt";
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
