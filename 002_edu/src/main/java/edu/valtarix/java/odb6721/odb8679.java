package edu.valtarix.java.odb6721;

/**
 * A comparison of two values, such as less than or equal.
 */
public interface odb8679 extends TernaryPredicate {
}
