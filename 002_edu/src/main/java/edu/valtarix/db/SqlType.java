package edu.valtarix.db;

import edu.valtarix.java.util.odb2127;

import java.util.Date;

/**
 * A column type of a DDL statement, such as VARCHAR(30) or NUMERIC(19,6).
 */
public class SqlType {
	String name;
	int length;
	int scale;

	/**
	 * name is one of the type words of SqlConstants, such as SqlConstants.INTEGER.
	 */
	public SqlType(String name) {
		this(name, -1, -1);
	}

	public SqlType(String name, int length) {
		this(name, length, -1);
	}

	public SqlType(String name, int length, int scale) {
		this.name = name.trim();
		this.length = length;
		this.scale = scale;
	}

	/**
	 * Writes the type with a blank on both sides, e.g. " CHARACTER VARYING(30) ".
	 */
	public void toSql(odb2127 buffer) {
		buffer.append(toString());
	}

	/**
	 * Gives value as a SQL literal: NULL, a number as it is, anything else quoted.
	 */
	public String valueToString(Object value) {
		if (value == null)
			return "NULL";
		if (value instanceof Number)
			return value.toString();
		if (value instanceof Date)
			value = new java.sql.Timestamp(((Date) value).getTime());
		StringBuffer sb = new StringBuffer();
		sb.append('\'');
		String s = value.toString();
		for (int i = 0, n = s.length(); i < n; i++) {
			char c = s.charAt(i);
			if (c == '\'')
				sb.append('\'');
			sb.append(c);
		}
		sb.append('\'');
		return sb.toString();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(' ').append(name);
		if (length >= 0) {
			sb.append('(').append(length);
			if (scale >= 0)
				sb.append(',').append(scale);
			sb.append(')');
		}
		sb.append(' ');
		return sb.toString();
	}
}
