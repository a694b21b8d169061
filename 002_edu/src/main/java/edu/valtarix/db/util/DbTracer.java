package edu.valtarix.db.util;

import edu.valtarix.global.Debug;

import java.sql.SQLException;

/**
 * Traces the source exceptions of database errors, following the chain of
 * further exceptions that a SQLException carries.
 */
public class DbTracer {
	public static void trace(Exception exception) {
		if (exception == null)
			return;
		Debug.trace(exception);
		if (exception instanceof SQLException) {
			SQLException next = ((SQLException) exception).getNextException();
			while (next != null && next != exception) {
				Debug.trace(next);
				next = next.getNextException();
			}
		}
	}
}
