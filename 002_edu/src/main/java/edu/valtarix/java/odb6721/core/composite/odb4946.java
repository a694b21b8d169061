package edu.valtarix.java.odb6721.core.composite;

import edu.valtarix.java.odb6721.MapPredicate;

import java.util.Map;

/**
 * True when every part is true; it stops at the first false part, and is true with no parts.
 */
public class odb4946 extends odb8937 {
	private static final long serialVersionUID = 1L;

	public boolean test(Map context) {
		for (int i = 0, n = predicates.size(); i < n; i++) {
			if (!((MapPredicate) predicates.get(i)).test(context))
				return false;
		}
		return true;
	}

	public String toString() {
		return toString("and");
	}
}
