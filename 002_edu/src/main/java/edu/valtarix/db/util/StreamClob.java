/*
 * Read-only Clob over a Reader with a declared length: length() and getCharacterStream() work, and
 * every other method, free() included, throws UnsupportedOperationException with a message key.
 * The reader is handed out as is, so characters read by one caller are not available to the next.
 */
package edu.valtarix.db.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * 实现了CLob的接口，但不回写数据库
 *  
 */
public class StreamClob implements Clob
{
    private Reader reader;

    private int length;

    public StreamClob(String string)
    {
        reader = new StringReader(string);
        // Length counts Java chars (UTF-16 units); e.g. "abc" gives 3.
        length = string.length();
    }

    public StreamClob(Reader reader, int length)
    {
        this.reader = reader;
        // The length is taken as given; nothing compares it with what the reader yields.
        this.length = length;
    }

    public long length() throws SQLException
    {
        return length;
    }

    public void truncate(long pos) throws SQLException
    {
        unsupported();
    }

    /**
     * No ASCII stream is offered even for string content; callers must use getCharacterStream.
     */
    public InputStream getAsciiStream() throws SQLException
    {
        unsupported();
        return null;
    }

    public OutputStream setAsciiStream(long pos) throws SQLException
    {
        unsupported();
        return null;
    }

    public Reader getCharacterStream() throws SQLException
    {
        return reader;
    }

    public Writer setCharacterStream(long pos) throws SQLException
    {
        unsupported();
        return null;
    }

    public String getSubString(long pos, int length) throws SQLException
    {
        unsupported();
        return null;
    }

    public int setString(long pos, String string) throws SQLException
    {
        unsupported();
        return 0;
    }

    public int setString(long pos, String string, int i, int j)
            throws SQLException
    {
        unsupported();
        return 0;
    }

    public long position(String string, long pos) throws SQLException
    {
        unsupported();
        return 0;
    }

    public long position(Clob clob, long pos) throws SQLException
    {
        unsupported();
        return 0;
    }

    public Reader getCharacterStream(long pos, long length) throws SQLException
    {
        unsupported();
        return null;
    }

    public void free() throws SQLException
    {
        unsupported();
    }

    /**
     * Shared by all unsupported methods; it never returns normally, so the return values after
     * each call are never reached.
     */
    private static void unsupported()
    {
        throw new UnsupportedOperationException("db.CAN_err_clob_invalid_method");
    }
}
