package edu.valtarix.java.util;

/**
 * A changeable int that loops and iterators count with.
 */
public class odb6127 extends MutableInt {
	public odb6127(int n) {
		super(n);
	}

	/**
	 * Adds x to the value.
	 */
	public void odb6128(int x) {
		increment(x);
	}
}
