package edu.valtarix.java.odb6721.core.comparator;

import edu.valtarix.java.odb6721.SortStrategy;
import edu.valtarix.java.util.Comparisons;

/**
 * The sort strategies that the sort tags use.
 */
public class Comparators {
	static final SortStrategy DEFAULT = new DefaultComparator();

	/**
	 * The natural order of Comparisons: null first, numbers by value, other objects through
	 * Comparable.
	 */
	public static SortStrategy defaultComparator() {
		return DEFAULT;
	}

	static final class DefaultComparator implements SortStrategy {
		private static final long serialVersionUID = 1L;

		public int compare(Object a, Object b) {
			if (Comparisons.lt(a, b))
				return -1;
			if (Comparisons.gt(a, b))
				return 1;
			return 0;
		}

		private Object readResolve() {
			return DEFAULT;
		}
	}
}
