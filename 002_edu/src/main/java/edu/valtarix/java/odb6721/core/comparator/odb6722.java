package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.util.Comparisons;

import java.util.Map;

/**
 * The comparison "equal": the left value equals the right one, as Comparisons.eq decides it.
 */
public final class odb6722 implements odb8679 {
	private static final long serialVersionUID = 1L;
	static final odb6722 INSTANCE = new odb6722();

	public static odb6722 odb2810() {
		return INSTANCE;
	}

	public boolean test(Object left, Object right, Map context) {
		return Comparisons.eq(left, right);
	}

	public String toString() {
		return "eq";
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
