/*
 * Wraps one MapPredicate and answers the opposite of its test on the same context map; the static
 * not builds the same object as the constructor, and toString prints not(inner).
 */
package edu.valtarix.java.odb6721.core.composite;

import edu.valtarix.java.odb6721.MapPredicate;
import edu.valtarix.java.odb6721.odb6131;

import java.util.Map;

/**
 * The negation of a condition on a context map.
 */
public class odb4254 implements odb6131 {
	private static final long serialVersionUID = 1L;
	MapPredicate predicate;

	public odb4254(MapPredicate predicate) {
		this.predicate = predicate;
	}

	public static odb4254 not(MapPredicate predicate) {
		return new odb4254(predicate);
	}

	public boolean test(Map context) {
		return !predicate.test(context);
	}

	public String toString() {
		return "not(" + predicate + ")";
	}
}
