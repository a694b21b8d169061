/*
 * Gives the LOB tests four static factories that make a Blob or Clob on a connection from bytes, a
 * stream, a string or a reader; each passes its arguments unchanged to the inherited BlobClobUtils
 * method and returns its result.
 */
package test.edu.thu.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The oracle temporary LOB helpers of BlobClobUtils under the names the LOB tests call.
 */
public class odb1272 extends BlobClobUtils {

	public static Blob odb1273(Connection conn, byte[] data) throws IOException, SQLException {
		return createBlob(conn, data);
	}

	public static Blob odb1276(Connection conn, InputStream in) throws IOException, SQLException {
		return createBlobFromStream(conn, in);
	}

	public static Clob odb1278(Connection conn, String buffer) throws IOException, SQLException {
		return createClob(conn, buffer);
	}

	public static Clob odb1280(Connection conn, Reader in) throws IOException, SQLException {
		return createClobFromReader(conn, in);
	}
}
