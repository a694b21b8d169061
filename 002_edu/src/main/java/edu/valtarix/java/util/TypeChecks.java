package edu.valtarix.java.util;

import java.sql.Timestamp;
import java.util.Date;

public class TypeChecks {

	public final static String YES = "yes";
	public final static String NO = "no";
	public final static String Y = "y";
	public final static String N = "n";
	public final static String TRUE = "true";
	public final static String FALSE = "false";

	/**
	 * 
	 * @param obj
	 * @return true of obj is boolean. obj is boolean means: <br>
	 *         a String value "true", "false", "yes", "no", "y" and "n" <br>
	 *         a double, and integer value 0 or 1 <br>
	 *         a boolean value.
	 */
	public static boolean isBoolean(Object obj) {

		// Accepts Boolean objects, numbers whose int value is 0 or 1, and the six words below in
		// any letter case; null and every other type give false.
		if (obj == null)
			return false;
		if (obj instanceof Boolean) {
			return true;
		} else if (obj instanceof Number) {
			int i = ((Number) obj).intValue();
			if (i == 0 || i == 1)
				return true;
			else
				return false;
		} else if (!(obj instanceof String)) {
			return false;
		}
		// Strings are matched whole and without trimming, so " yes" is not a boolean.
		String s = obj.toString();
		if (YES.equalsIgnoreCase(s))
			return true;
		if (NO.equalsIgnoreCase(s))
			return true;
		if (Y.equalsIgnoreCase(s))
			return true;
		if (N.equalsIgnoreCase(s))
			return true;
		if (TRUE.equalsIgnoreCase(s))
			return true;
		if (FALSE.equalsIgnoreCase(s))
			return true;
		return false;
	}

	/**
	 * Check wheather an object is instance of java.util.Date or can be
	 * recognized as java.util.Date: the string format of an object is accept by
	 * java.sql.Timestamp.valueOf() or java.sql.Date.valueOf()
	 * 
	 * @param obj
	 * @return true obj is an instance of java.util.Date or can be recognized as
	 *         java.util.Date
	 * 
	 * 
	 */
	public static boolean isDate(Object obj) {

		if (obj == null)
			return false;
		// Only Date instances and Strings can pass; any other type, such as a Long of
		// milliseconds, is false.
		if (obj instanceof Date) {
			return true;
		} else if (!(obj instanceof String)) {
			return false;
		}
		// Timestamp.valueOf needs a time part, as in "yyyy-mm-dd hh:mm:ss"; a bare "yyyy-mm-dd"
		// fails here and is then tried as java.sql.Date.
		try {
			Timestamp.valueOf(obj.toString());
			return true;
		} catch (Exception ex) {
		}
		try {
			java.sql.Date.valueOf(obj.toString());
			return true;
		} catch (IllegalArgumentException ex) {
		}
		return false;
	}

	/**
	 * 
	 * @param obj
	 * @return true if obj is an instance of Integer or can be recognized as
	 *         Integer
	 */
	public static boolean isInteger(Object obj) {

		if (obj == null)
			return false;
		// Only Integer itself passes, so a small Long or Short object is false; strings must also
		// fit in an int, so "2147483648" is false.
		if (obj instanceof Integer)
			return true;
		if (!(obj instanceof String)) {
			return false;
		}
		try {
			Integer.parseInt(obj.toString());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 
	 * @param obj
	 * @return true if obj is an instance of Number or can be recognized as
	 *         Number
	 */
	public static boolean isNumber(Object obj) {

		if (obj == null)
			return false;
		if (obj instanceof Number)
			return true;
		if (!(obj instanceof String)) {
			return false;
		}
		// Double.parseDouble also accepts "NaN", "Infinity", "1e3" and surrounding blanks, so
		// these count as numbers.
		try {
			Double.parseDouble(obj.toString());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isInstance(Class clazz, Object obj) {

		// null matches every class, primitive ones included; a primitive class otherwise matches
		// only its wrapper object.
		if (obj == null)
			return true;

		// primitive types:
		if (clazz.equals(int.class))
			return obj instanceof Integer;
		else if (clazz.equals(float.class))
			return obj instanceof Float;
		else if (clazz.equals(double.class))
			return obj instanceof Double;
		else if (clazz.equals(long.class))
			return obj instanceof Long;
		else if (clazz.equals(byte.class))
			return obj instanceof Byte;
		else if (clazz.equals(char.class))
			return obj instanceof Character;
		else if (clazz.equals(boolean.class))
			return obj instanceof Boolean;

		else if (clazz.isInstance(obj))
			return true;

		return false;
	}
}
