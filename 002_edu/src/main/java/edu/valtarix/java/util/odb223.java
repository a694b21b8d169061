package edu.valtarix.java.util;

/**
 * The value type tests that the validators use: TypeChecks.
 */
public class odb223 extends TypeChecks {
	public static boolean odb4525(Object obj) {
		return isInteger(obj);
	}

	public static boolean odb4526(Object obj) {
		return isBoolean(obj);
	}

	public static boolean odb4527(Object obj) {
		return isDate(obj);
	}
}
