/*
 * Creates Oracle ARRAY values and CHAR values for passing collections and strings to the database.
 * Array creation goes through an ArrayDescriptor for a named collection type, either on a given
 * connection or on the connection from internalConnection. Most SQLExceptions are rethrown as
 * DbException, and a failure to get the connection as DbConnectException. The overloads for double
 * arrays box each element into a Double before building the array.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.DbConnectException;
import edu.valtarix.db.DbException;
import edu.valtarix.global.exceptions.Exceptions;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CHAR;
import oracle.sql.CharacterSet;

public final class OracleArrays {

	public static final String DEFAULT_ARRAY_TYPE = "odb11581";

	/**
	 * The shared character set that both toUTF8 methods use for every CHAR they create.
	 */
	public static CharacterSet CHARSET = CharacterSet.make(871);

	public static ArrayDescriptor createDescriptor(String type) {
		try {
			return new ArrayDescriptor(type, internalConnection());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public static ARRAY toArray(Object[] elements, Connection conn,
			ArrayDescriptor desc) {
		try {
			return new ARRAY(desc, conn, elements);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Builds a new descriptor on each call. When the same type is used many times,
	 * createDescriptor with toArray lets one descriptor be reused. The error carries the type
	 * name.
	 */
	public static ARRAY newArray(Object elements[], String type, Connection conn) {
		try {
			ArrayDescriptor desc = new ArrayDescriptor(type, conn);
			return new ARRAY(desc, conn, elements);
		} catch (SQLException e) {
			throw new DbException(e, new StringBuffer(
					"oracle.CAN_err_create_array::").append(type).toString());
		}
	}

	/**
	 * Any exception, not only SQLException, is rethrown through Exceptions.source, whereas the
	 * array overload wraps SQLException in DbException.
	 */
	public static CHAR toUTF8(String s) {
		try {
			return new CHAR(s, CHARSET);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public static CHAR[] toUTF8(String strings[]) {
		int n = strings.length;
		CHAR[] result = new CHAR[n];
		try {
			for (int i = 0; i < n; i++)
				result[i] = new CHAR(strings[i], CHARSET);

			return result;
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Uses the same type name as DEFAULT_ARRAY_TYPE, written as its own literal.
	 */
	public static ARRAY newArray(Object elements[], Connection conn) {
		return newArray(elements, "odb11581", conn);
	}

	/**
	 * Asks DriverManager for the default-connection URL and opens no other connection itself. The
	 * no-connection newArray overloads and createDescriptor all depend on this.
	 */
	public static Connection internalConnection() {
		try {
			return DriverManager.getConnection("jdbc:default:connection:");
		} catch (SQLException e) {
			throw new DbConnectException(e, "oracle.CAN_err_get_internal_connection");
		}
	}

	public static ARRAY newArray(Object elements[]) {
		return newArray(elements, internalConnection());
	}

	public static ARRAY newArray(double elements[]) {
		Object a[] = new Object[elements.length];
		int n = a.length;
		for (int i = 0; i < n; i++)
			a[i] = new Double(elements[i]);

		return newArray(a);
	}

	public static ARRAY newArray(double elements[], Connection conn,
			ArrayDescriptor desc) {
		Object a[] = new Object[elements.length];
		int n = a.length;
		for (int i = 0; i < n; i++)
			a[i] = new Double(elements[i]);

		return toArray(a, conn, desc);
	}
}
