/*
 * Turns large or streamed parameter values into Oracle temporary BLOBs and CLOBs, and frees them
 * again afterwards. toLobIfLarge replaces one entry of a bind-value list in place and uses the
 * create methods, which need the connection to be an OracleConnection or the cast fails. Each
 * create method opens a temporary LOB, writes the data through its stream, closes the stream and
 * the LOB, and returns the still-temporary LOB. freeTemporary is the matching cleanup over the
 * same list, to be called once the values are no longer needed.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.DbException;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

public class LobUtils {
	/**
	 * Strings and char arrays longer than 2000 characters become CLOBs, and byte arrays longer
	 * than 4000 bytes become BLOBs; a length exactly at the threshold stays as is.
	 */
	static int CLOB_THRESHOLD = 2000;
	static int BLOB_THRESHOLD = 4000;

	/**
	 * Returns true only when the entry at index was replaced. For example, a 2500-character String
	 * becomes a CLOB and the result is true, while a 2000-character String is left alone and the
	 * result is false. InputStream and Reader values are always converted, whatever their size. A
	 * null list gives false, and other value types are untouched. SQLException is rethrown as
	 * DbException and IOException through Exceptions.source.
	 */
	public static boolean toLobIfLarge(Connection conn, List values, int index) {
		if (values == null)
			return false;

		boolean changed = false;
		Object value = values.get(index);
		try {
			if (value instanceof String) {
				String s = value.toString();
				if (s.length() > CLOB_THRESHOLD) {
					values.set(index, createClob(conn, s));
					changed = true;
				}
			} else if (value instanceof char[]) {
				char c[] = (char[]) value;
				if (c.length > CLOB_THRESHOLD) {
					values.set(index, createClob(conn, c));
					changed = true;
				}
			} else if (value instanceof byte[]) {
				byte b[] = (byte[]) value;
				if (b.length > BLOB_THRESHOLD) {
					values.set(index, createBlob(conn, b));
					changed = true;
				}
			} else if (value instanceof InputStream) {
				values.set(index, createBlob(conn, (InputStream) value));
				changed = true;
			} else if (value instanceof Reader) {
				values.set(index, createClob(conn, (Reader) value));
				changed = true;
			}

			return changed;
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Frees only the BLOB and CLOB entries and skips other values. A failure on one entry is
	 * traced and does not stop the loop or reach the caller.
	 */
	public static void freeTemporary(List values) {
		if (values == null)
			return;
		int n = values.size();
		for (int i = 0; i < n; i++) {
			Object o = values.get(i);
			if (o instanceof BLOB)
				try {
					((BLOB) o).freeTemporary();
				} catch (Exception e) {
					Debug.trace(e);
				}
			else if (o instanceof CLOB)
				try {
					((CLOB) o).freeTemporary();
				} catch (Exception e) {
					Debug.trace(e);
				}
		}

	}

	public static Blob createBlob(Connection conn, byte bytes[])
			throws IOException, SQLException {
		OracleConnection oracleConn = (OracleConnection) conn;
		BLOB blob = BLOB.createTemporary(oracleConn, true, 1);
		blob.open(1);
		OutputStream out = blob.getBinaryOutputStream();
		out.write(bytes);
		out.flush();
		out.close();
		blob.close();
		return blob;
	}

	/**
	 * If the copy throws a RuntimeException, the stream, the LOB and the temporary storage are
	 * released in turn, with their own errors ignored, and then the original exception is
	 * rethrown.
	 */
	public static Blob createBlob(Connection conn, InputStream stream)
			throws IOException, SQLException {
		OracleConnection oracleConn = (OracleConnection) conn;
		BLOB blob = BLOB.createTemporary(oracleConn, true, 1);
		blob.open(1);
		OutputStream out = blob.getBinaryOutputStream();
		try {
			IoUtils.copy(stream, out);
		} catch (RuntimeException e) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
			try {
				blob.close();
			} catch (SQLException ignored) {
			}
			try {
				blob.freeTemporary();
			} catch (SQLException ignored) {
			}
			throw e;
		}
		out.flush();
		out.close();
		blob.close();
		return blob;
	}

	public static Clob createClob(Connection conn, String text)
			throws IOException, SQLException {
		OracleConnection oracleConn = (OracleConnection) conn;
		CLOB clob = CLOB.createTemporary(oracleConn, true, 1);
		clob.open(1);
		Writer writer = clob.getCharacterOutputStream();
		writer.write(text);
		writer.flush();
		writer.close();
		clob.close();
		return clob;
	}

	public static Clob createClob(Connection conn, char chars[])
			throws IOException, SQLException {
		OracleConnection oracleConn = (OracleConnection) conn;
		CLOB clob = CLOB.createTemporary(oracleConn, true, 1);
		clob.open(1);
		Writer writer = clob.getCharacterOutputStream();
		writer.write(chars);
		writer.flush();
		writer.close();
		clob.close();
		return clob;
	}

	/**
	 * Mirrors the InputStream variant for character data: on a RuntimeException during the copy,
	 * the writer, the CLOB and its temporary storage are released before rethrowing.
	 */
	public static Clob createClob(Connection conn, Reader reader)
			throws IOException, SQLException {
		OracleConnection oracleConn = (OracleConnection) conn;
		CLOB clob = CLOB.createTemporary(oracleConn, true, 1);
		clob.open(1);
		Writer writer = clob.getCharacterOutputStream();
		try {
			IoUtils.copy(reader, writer);
		} catch (RuntimeException e) {
			try {
				writer.close();
			} catch (IOException ignored) {
			}
			try {
				clob.close();
			} catch (SQLException ignored) {
			}
			try {
				clob.freeTemporary();
			} catch (SQLException ignored) {
			}
			throw e;
		}
		writer.flush();
		writer.close();
		clob.close();
		return clob;
	}
}
