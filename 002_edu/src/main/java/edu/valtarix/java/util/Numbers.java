package edu.valtarix.java.util;

/**
 * Boxes primitive numbers, sharing the common ones: BoxedValues.
 */
public class Numbers extends BoxedValues {
}
