/*
 * Shared SqlType constants for DDL columns, each created once when the class loads, plus VARCHAR
 * and NUMERIC factories that return a new instance on every call.
 */
package edu.valtarix.db;

/**
 * The column types used in DDL statements built with SqlDml.
 */
public class SqlTypes {
	public static final SqlType INTEGER = new SqlType(SqlConstants.INTEGER);
	public static final SqlType DATETIME = new SqlType(SqlConstants.DATETIME);
	public static final SqlType BLOB = new SqlType(SqlConstants.BLOB);
	public static final SqlType CLOB = new SqlType(SqlConstants.CLOB);
	/**
	 * One fixed character, as the Y/N flag fields use.
	 */
	public static final SqlType CHAR = new SqlType(SqlConstants.CHARACTER, 1);
	/**
	 * These are built through VARCHAR, so STRING_30 writes the CHARACTER_VARYING word followed by
	 * (30).
	 */
	public static final SqlType STRING_10 = VARCHAR(10);
	public static final SqlType STRING_30 = VARCHAR(30);
	public static final SqlType STRING_50 = VARCHAR(50);
	public static final SqlType STRING_100 = VARCHAR(100);
	public static final SqlType STRING_200 = VARCHAR(200);

	public static SqlType VARCHAR(int length) {
		return new SqlType(SqlConstants.CHARACTER_VARYING, length);
	}

	/**
	 * The precision becomes the SqlType length, so NUMERIC(19, 6) writes (19,6), and a negative
	 * scale drops the ",scale" part.
	 */
	public static SqlType NUMERIC(int precision, int scale) {
		return new SqlType(SqlConstants.NUMERIC, precision, scale);
	}
}
