package edu.valtarix.java.odb6721.core.composite;

import edu.valtarix.java.odb6721.MapPredicate;

import java.util.Map;

/**
 * True when some part is true; it stops at the first true part, and is false with no parts.
 */
public class odb6728 extends odb8937 {
	private static final long serialVersionUID = 1L;

	public boolean test(Map context) {
		for (int i = 0, n = predicates.size(); i < n; i++) {
			if (((MapPredicate) predicates.get(i)).test(context))
				return true;
		}
		return false;
	}

	public String toString() {
		return toString("or");
	}
}
