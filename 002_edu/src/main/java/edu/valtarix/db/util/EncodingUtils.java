package edu.valtarix.db.util;

import oracle.sql.CHAR;

/**
 * Converts strings into the UTF-8 character values that Oracle array parameters take.
 */
public class EncodingUtils {
	public static CHAR[] toUTF8(String strings[]) {
		return OracleArrays.toUTF8(strings);
	}
}
