package edu.valtarix.java.util;

/**
 * Boxes primitive values, sharing the common ones: BoxedValues.
 */
public class odb7777 extends BoxedValues {
	public static final Integer zero = ZeroInteger;
}
