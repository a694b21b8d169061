package test.edu.thu.db;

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

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * oracle blob clob operation utils.
 * 
 */
public class BlobClobUtils {
	/**
	 * create blob from byte array
	 * 
	 * @param conn
	 *            database connection
	 * @param data
	 *            bytes to write
	 * @return blob
	 * @throws IOException
	 *             io exception
	 * @throws SQLException
	 *             sql exception
	 */
	public static Blob createBlob(Connection conn, byte[] data) throws IOException, SQLException {
		// Works only with the Oracle driver's connection. Any other Connection type fails here
		// with ClassCastException.
		OracleConnection oconn = (OracleConnection) conn;
		// Creates a cached temporary LOB; the true flag turns caching on.
		BLOB blob = BLOB.createTemporary(oconn, true, 1);
		// Opened read-write before writing. The write stream is flushed and closed before the LOB
		// itself, so buffered bytes reach it.
		blob.open(BLOB.MODE_READWRITE);
		OutputStream out = blob.getBinaryOutputStream();
		out.write(data);
		out.flush();
		out.close();
		// Closing the LOB ends the open/close pair begun above. Leaving it open would keep the LOB
		// in read-write mode.
		blob.close();
		return blob;
	}

	/**
	 * create blob from stream of {@link InputStream}
	 * 
	 * @param conn
	 *            database connection
	 * @param in
	 *            input stream
	 * @return blob
	 * @throws IOException
	 *             io exception
	 * @throws SQLException
	 *             sql exception
	 */
	public static Blob createBlobFromStream(Connection conn, InputStream in)
			throws IOException, SQLException
	{
		OracleConnection oconn = (OracleConnection) conn;
		BLOB blob = BLOB.createTemporary(oconn, true, 1);
		blob.open(BLOB.MODE_READWRITE);
		OutputStream out = blob.getBinaryOutputStream();
		// Copies the remaining input. This method never closes in, so that stays with the caller.
		IoUtils.copy(in, out);
		out.flush();
		out.close();
		blob.close();
		return blob;
	}

	/**
	 * create clob from {@link String}
	 * 
	 * @param conn
	 *            database conn
	 * @param buffer
	 *            input buffer
	 * @return clob
	 * @throws IOException
	 *             io exception
	 * @throws SQLException
	 *             sql exception
	 */
	public static Clob createClob(Connection conn, String buffer) throws IOException, SQLException {
		OracleConnection oconn = (OracleConnection) conn;
		CLOB clob = CLOB.createTemporary(oconn, true, 1);
		clob.open(CLOB.MODE_READWRITE);
		Writer out = clob.getCharacterOutputStream();
		// A null buffer makes Writer.write throw NullPointerException before anything is stored.
		out.write(buffer);
		out.flush();
		out.close();
		clob.close();
		return clob;
	}

	/**
	 * create clob form {@link Reader}
	 * 
	 * @param conn
	 *            database connection
	 * @param in
	 *            input reader
	 * @return clob
	 * @throws IOException
	 *             io exception
	 * @throws SQLException
	 *             sql exception
	 */
	public static Clob createClobFromReader(Connection conn, Reader in) throws IOException, SQLException {
		OracleConnection oconn = (OracleConnection) conn;
		CLOB clob = CLOB.createTemporary(oconn, true, 1);
		clob.open(CLOB.MODE_READWRITE);
		Writer out = clob.getCharacterOutputStream();
		// Same sequence as the stream variant. The reader is not closed here.
		IoUtils.copy(in, out);
		out.flush();
		out.close();
		clob.close();
		return clob;
	}
}
