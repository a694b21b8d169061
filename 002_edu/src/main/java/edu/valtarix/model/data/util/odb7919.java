package edu.valtarix.model.data.util;

import edu.valtarix.java.IVariant;

/**
 * Reads the first of an argument array; the behaviour is that of ArgUtils.
 */
class odb7919 extends ArgUtils {

	/**
	 * Same as ArgUtils.firstArg: a null or empty array gives null.
	 */
	public static Object odb7920(Object args) {
		return firstArg(args);
	}

	/**
	 * Same as ArgUtils.firstArgVariant.
	 */
	public static IVariant odb7921(Object args) {
		return firstArgVariant(args);
	}
}
