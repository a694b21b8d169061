/*
 * Inverts another predicate: test gives the opposite of the wrapped predicate for the same object
 * and context, and not builds one.
 */
package edu.valtarix.java.odb6721.core.composite;

import edu.valtarix.java.odb6721.ObjectPredicate;

import java.util.Map;

/**
 * The negation of a predicate on one object.
 */
public class odb10100 implements ObjectPredicate {
	private static final long serialVersionUID = 1L;
	ObjectPredicate predicate;

	public odb10100(ObjectPredicate predicate) {
		this.predicate = predicate;
	}

	public static ObjectPredicate not(ObjectPredicate predicate) {
		return new odb10100(predicate);
	}

	public boolean test(Object object, Map context) {
		return !predicate.test(object, context);
	}

	/**
	 * Shows the wrapped predicate's own text inside not(...).
	 */
	public String toString() {
		return "not(" + predicate + ")";
	}
}
