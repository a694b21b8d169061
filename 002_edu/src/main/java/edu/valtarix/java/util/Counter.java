package edu.valtarix.java.util;

/**
 * A changeable int that a range steps forward.
 */
public class Counter extends MutableInt {
	public Counter(int n) {
		super(n);
	}

	/**
	 * Adds x to the value.
	 */
	public void add(int x) {
		increment(x);
	}
}
