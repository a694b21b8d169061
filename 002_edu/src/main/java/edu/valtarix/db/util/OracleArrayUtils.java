package edu.valtarix.db.util;

import edu.valtarix.db.DbException;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Helpers for the parameters that the Oracle engine passes as arrays and LOBs.
 */
public class OracleArrayUtils {
	/**
	 * True when entry i of params is already a database value (an array or a LOB) and needs no
	 * conversion on connection.
	 */
	public static boolean isHandled(Connection connection, List params, int i) {
		Object element = params.get(i);
		return (element instanceof Array) || (element instanceof Blob) || (element instanceof Clob);
	}

	/**
	 * Frees the temporary Oracle LOBs among params once the statement has run.
	 */
	public static void freeTemporary(List params) {
		if (params == null)
			return;
		try {
			for (int i = 0, n = params.size(); i < n; i++) {
				Object element = params.get(i);
				if (element instanceof BLOB) {
					BLOB blob = (BLOB) element;
					if (blob.isTemporary())
						blob.freeTemporary();
				} else if (element instanceof CLOB) {
					CLOB clob = (CLOB) element;
					if (clob.isTemporary())
						clob.freeTemporary();
				}
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}
}
