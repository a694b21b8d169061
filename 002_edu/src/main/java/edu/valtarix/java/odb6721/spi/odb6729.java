/*
 * Compares the values of two expressions: test evaluates left, then right, on the same context,
 * and passes both values plus the context to the comparison, whose answer it returns.
 */
package edu.valtarix.java.odb6721.spi;

import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.odb840.odb841;

import java.util.Map;

/**
 * A condition that evaluates two expressions on the context and compares their values.
 */
public class odb6729 implements odb6131 {
	private static final long serialVersionUID = 1L;
	odb841 left;
	odb841 right;
	odb8679 comparison;

	public odb6729(odb841 left, odb841 right, odb8679 comparison) {
		this.left = left;
		this.right = right;
		this.comparison = comparison;
	}

	public boolean test(Map context) {
		return comparison.test(left.evaluate(context), right.evaluate(context), context);
	}

	public String toString() {
		// Prints as comparison(left,right), built from each part's toString.
		return comparison + "(" + left + "," + right + ")";
	}
}
