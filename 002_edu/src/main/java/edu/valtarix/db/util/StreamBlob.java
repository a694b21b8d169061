/*
 * Read-only Blob over an input stream with a declared length: only length() and getBinaryStream()
 * work, and every other method, free() included, throws UnsupportedOperationException with a
 * message key. getBinaryStream returns the same stream object on each call, so bytes consumed by
 * one reader are gone for the next.
 */
package edu.valtarix.db.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * 实现了Blob的接口,但不能回写数据库
 *  
 */
public class StreamBlob implements Blob
{
    private InputStream stream;

    private int length;

    public StreamBlob(byte[] bytes)
    {
        stream = new ByteArrayInputStream(bytes);
        // The length is the array length; the array must be non-null because bytes.length is read.
        length = bytes.length;
    }

    public StreamBlob(InputStream stream, int length)
    {
        this.stream = stream;
        // The given length is stored as is and never checked against the stream.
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

    public byte[] getBytes(long pos, int length) throws SQLException
    {
        unsupported();
        return null;
    }

    public int setBytes(long pos, byte[] bytes) throws SQLException
    {
        unsupported();
        return 0;
    }

    public int setBytes(long pos, byte[] bytes, int i, int j)
            throws SQLException
    {
        unsupported();
        return 0;
    }

    public long position(byte[] pattern, long pos) throws SQLException
    {
        unsupported();
        return 0;
    }

    public InputStream getBinaryStream() throws SQLException
    {
        return stream;
    }

    public OutputStream setBinaryStream(long pos) throws SQLException
    {
        unsupported();
        return null;
    }

    public long position(Blob blob, long pos) throws SQLException
    {
        unsupported();
        return 0;
    }

    public InputStream getBinaryStream(long pos, long length) throws SQLException
    {
        unsupported();
        return null;
    }

    public void free() throws SQLException
    {
        unsupported();
    }

    /**
     * Shared by all unsupported methods; it never returns normally, and the dummy returns after
     * each call only satisfy the compiler.
     */
    private static void unsupported()
    {
        throw new UnsupportedOperationException("db.CAN_err_blob_invalid_method");
    }
}
