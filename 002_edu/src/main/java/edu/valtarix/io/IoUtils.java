/*
 * Moves data between streams, readers, writers, strings, byte arrays, files and URLs, and
 * serializes objects. Nearly every conversion ends in one of two copy loops, one for bytes and one
 * for chars, which fill a buffer until read gives no more and rethrow any IOException through
 * Exceptions.source. The toString and toByteArray helpers copy into a StringWriter or
 * ByteArrayOutputStream and return its contents. Byte-to-char bridges use the platform default
 * charset unless an encoding is passed. The copy methods never close their arguments.
 */
package edu.valtarix.io;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

public final class IoUtils {

    private IoUtils() {}

    /**
     * Default buffer length for the overloads that take no size, and both the first chunk size and
     * the growth step of toLimitedBytes.
     */
    private static final int BUFFER_SIZE = 4096;

    public static Writer outputStreamToWriter(OutputStream out) {
        return new OutputStreamWriter(out);
    }

    /**
     * Returns out unchanged when it is already a FlushWriter, so repeated calls never stack
     * wrappers.
     */
    public static Writer toFlushWriter(Writer out) {
        if (out instanceof FlushWriter)
            return out;
        else
            return new FlushWriter(out);
    }

    /**
     * Each call builds a new chain over System.out. FlushWriter pushes every write through, so
     * printed text shows without a call to flush.
     */
    public static PrintWriter getSystemWriter() {
        return new PrintWriter(new FlushWriter(new OutputStreamWriter(System.out)));
    }

    public static BufferedReader toBufferedReader(Reader reader) {
        if (reader instanceof BufferedReader)
            return(BufferedReader)reader;
        else
            return new BufferedReader(reader);
    }

    /**
     * Each safeClose overload treats null as success. Any exception from close becomes a
     * Debug.trace call and a false result instead of being thrown.
     */
    public static boolean safeClose(Reader out) {
        if (out == null) return true;
        try {
            out.close();
            return true;
        } catch (Exception e) {
            Debug.trace(e);
            return false;
        }
    }

    public static boolean safeClose(InputStream in) {
        if (in == null) return true;
        try {
            in.close();
            return true;
        } catch (Exception e) {
            Debug.trace(e);
            return false;
        }
    }

    public static boolean safeClose(Writer out) {
        if (out == null) return true;
        try {
            out.close();
            return true;
        } catch (Exception e) {
            Debug.trace(e);
            return false;
        }
    }

    public static boolean safeClose(OutputStream out) {
        if (out == null) return true;
        try {
            out.close();
            return true;
        } catch (Exception e) {
            Debug.trace(e);
            return false;
        }
    }

    /**
     * The loop stops when read returns -1 or 0, so a zero-length buffer copies nothing and a
     * negative bufferSize throws NegativeArraySizeException. Neither stream is flushed or closed,
     * and the char loop below follows the same rules.
     */
    public static void copy(InputStream input, OutputStream output, int bufferSize) {
        byte buffer[] = new byte[bufferSize];
        int count = 0;
        try {
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
        } catch (IOException e) { throw Exceptions.source(e); }
    }

    public static void copy(InputStream input, OutputStream output) {
        copy(input, output, BUFFER_SIZE);
    }

    public static void copy(Reader input, Writer output, int bufferSize) {
        char buffer[] = new char[bufferSize];
        int count = 0;
        try {
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
        } catch (IOException e) { throw Exceptions.source(e); }
    }

    public static void copy(Reader input, Writer output) {
        copy(input, output, BUFFER_SIZE);
    }

    public static void copy(InputStream input, Writer output) {
        copy(input, output, BUFFER_SIZE);
    }

    /**
     * Decodes with the platform default charset and leaves input open.
     */
    public static void copy(InputStream input, Writer output, int bufferSize) {
        InputStreamReader in = new InputStreamReader(input);
        copy(in, output, bufferSize);
    }

    /**
     * An unknown encoding name makes the InputStreamReader constructor throw
     * UnsupportedEncodingException, an IOException, which is rethrown through Exceptions.source.
     */
    public static void copy(InputStream input, Writer output, String encoding) {
        InputStreamReader in = null;
        try {
            in = new InputStreamReader(input, encoding);
        } catch (IOException e) { throw Exceptions.source(e); }
        copy(in, output);
    }

    public static void copy(InputStream input, Writer output, String encoding, int bufferSize) {
        InputStreamReader in = null;
        try {
            in = new InputStreamReader(input, encoding);
        } catch (Exception e) { throw Exceptions.source(e); }
        copy(in, output, bufferSize);
    }

    public static String toString(InputStream input) {
        return toString(input, BUFFER_SIZE);
    }

    /**
     * Decodes with the platform default charset, so non-ASCII bytes may read differently on
     * different machines.
     */
    public static String toString(InputStream input, int bufferSize) {
        StringWriter output = new StringWriter();
        copy(input, output, bufferSize);
        return output.toString();
    }

    public static String toString(InputStream input, String encoding) {
        return toString(input, encoding, BUFFER_SIZE);
    }

    public static String toString(InputStream input, String encoding, int bufferSize) {
        StringWriter output = new StringWriter();
        copy(input, output, encoding, bufferSize);
        return output.toString();
    }

    public static byte[] toByteArray(InputStream input) {
        return toByteArray(input, BUFFER_SIZE);
    }

    public static byte[] toByteArray(InputStream input, int bufferSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output, bufferSize);
        return output.toByteArray();
    }

    public static void copy(Reader input, OutputStream output) {
        copy(input, output, BUFFER_SIZE);
    }

    /**
     * OutputStreamWriter holds encoded bytes in its own buffer, so without the flush the end of
     * the text may never reach output. The writer is not closed, so output stays open.
     */
    public static void copy(Reader input, OutputStream output, int bufferSize) {
        OutputStreamWriter out = new OutputStreamWriter(output);
        copy(input, out, bufferSize);
        try {
            out.flush(); // required for OutputStreamWriter !!!
        } catch (Exception e) { Debug.trace(e); }
    }

    public static String toString(Reader input) {
        return toString(input, BUFFER_SIZE);
    }

    public static String toString(Reader input, int bufferSize) {
        StringWriter output = new StringWriter();
        copy(input, output, bufferSize);
        return output.toString();
    }

    /**
     * Reads the whole stream into an exact-length array and throws io.CAN_err_too_much_data once
     * more than maxSize bytes arrive. Data fills chunks of 4096, 8192, 16384 ... bytes, so when
     * chunk i (of length bufferSize) starts, exactly bufferSize - BUFFER_SIZE bytes have already
     * been read.
     */
    public static byte[] toLimitedBytes(InputStream input, int maxSize) {
        Debug.check(maxSize > 0);
        int bufferSize = BUFFER_SIZE;
        int n = 1;
        // Counts chunks until their summed capacity (4096, 12288, 28672 ...) exceeds maxSize. For
        // maxSize 10000, 4096 fits and 12288 does not, so n = 2.
        for (long capacity = bufferSize; capacity <= maxSize; capacity = capacity * 2 + BUFFER_SIZE) {
            n++;
        }
        if (n <= 0) {
            n = 1;
        }
        byte[][] output = new byte[n][];
        try {
            for (int i = 0, count = 0, offset = 0; i < n; i++, offset = 0) {
                output[i] = new byte[bufferSize];
                for (offset = 0; ; ) {
                    // At end of stream, the earlier full chunks are joined with the first offset
                    // bytes of this one. With maxSize 10000 and 6000 input bytes, chunk 0 holds
                    // 4096 and chunk 1 holds 1904, so the result has 8192 - 4096 + 1904 = 6000
                    // bytes.
                    if ((count = input.read(output[i], offset, bufferSize - offset)) < 0) {
                        if (n == 0) return output[0];
                        byte[] result = new byte[bufferSize - BUFFER_SIZE + offset];
                        // chunk j holds BUFFER_SIZE << j bytes, i.e. pos + BUFFER_SIZE
                        int pos = 0;
                        // pos runs 0, 4096, 12288 ..., which is always the count of bytes before
                        // chunk j.
                        for (int j = 0; j < i; j++) {
                            System.arraycopy(output[j], 0, result, pos, pos + BUFFER_SIZE);
                            pos += pos + BUFFER_SIZE;
                        }
                        System.arraycopy(output[i], 0, result, pos, offset);
                        return result;
                    }
                    else {
                        offset += count;
                        // The long cast keeps the running total from overflowing. With maxSize
                        // 10000, the 10001st byte makes 4096 + 5905 exceed it, and the read fails.
                        if ((long) bufferSize - BUFFER_SIZE + offset > maxSize) {
                            throw Exceptions.code("io.CAN_err_too_much_data").param(input);
                        }
                        // A full chunk moves on to one twice as large. With maxSize at least 4096,
                        // an input of exactly 4096 bytes fills chunk 0, then read returns -1 at
                        // offset 0 of chunk 1, giving a 4096-byte result.
                        if (offset >= bufferSize) {
                            bufferSize *= 2;
                            break;
                        }
                    }
                }
            }
        } catch (IOException e) { throw Exceptions.source(e); }
        // Reached only when all n chunks have been used without reaching end of stream.
        throw Exceptions.code("io.CAN_err_too_much_data").param(input);
    }

    public static byte[] toByteArray(Reader input) {
        return toByteArray(input, BUFFER_SIZE);
    }

    /**
     * Encodes the characters with the platform default charset.
     */
    public static byte[] toByteArray(Reader input, int bufferSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output, bufferSize);
        return output.toByteArray();
    }

    public static void copy(String input, OutputStream output) {
        copy(input, output, BUFFER_SIZE);
    }

    /**
     * Needs the same flush as copy(Reader, OutputStream) before the bytes reach output.
     */
    public static void copy(String input, OutputStream output, int bufferSize) {
        StringReader in = new StringReader(input);
        OutputStreamWriter out = new OutputStreamWriter(output);
        copy(in, out, bufferSize);
        try {
            out.flush(); // required for OutputStreamWriter !!!
        } catch (Exception e) { Debug.trace(e); }
    }

    public static void copy(String input, Writer output) {
        try {
            output.write(input);
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    /**
     * Both wrappers are left unclosed so the caller's streams stay open. Only the explicit flush
     * pushes the buffered tail into output, and a failure there is just traced.
     */
    public static void bufferedCopy(InputStream input, OutputStream output) {
        BufferedInputStream in = new BufferedInputStream(input);
        BufferedOutputStream out = new BufferedOutputStream(output);
        copy(in, out);
        try {
            out.flush(); // required for BufferedOutputStream !!!
        } catch (Exception e) { Debug.trace(e); }
    }

    public static byte[] toByteArray(String input) {
        return toByteArray(input, BUFFER_SIZE);
    }

    public static byte[] toByteArray(String input, int bufferSize) {
        return input.getBytes();
    }

    public static void copy(byte[] input, Writer output) {
        copy(input, output, BUFFER_SIZE);
    }

    public static void copy(byte[] input, Writer output, int bufferSize) {
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        copy(in, output, bufferSize);
    }

    public static void copy(byte[] input, Writer output, String encoding) {
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        copy(in, output, encoding);
    }

    public static void copy(byte[] input, Writer output, String encoding, int bufferSize) {
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        copy(in, output, encoding, bufferSize);
    }

    public static String toString(byte[] input) {
        return toString(input, BUFFER_SIZE);
    }

    public static String toString(byte[] input, int bufferSize) {
        StringWriter output = new StringWriter();
        copy(input, output, bufferSize);
        return output.toString();
    }

    public static String toString(byte[] input, String encoding) {
        return toString(input, encoding, BUFFER_SIZE);
    }

    public static String toString(byte[] input, String encoding, int bufferSize) {
        StringWriter output = new StringWriter();
        copy(input, output, encoding, bufferSize);
        return output.toString();
    }

    public static void copy(byte[] input, OutputStream output) {
        copy(input, output, BUFFER_SIZE);
    }

    public static void copy(byte[] input, OutputStream output, int bufferSize) {
        try {
            output.write(input);
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    /**
     * Unlike copy(String, Writer), a write error is only traced, so the caller cannot tell whether
     * value was written.
     */
    public static void forceWrite(Writer out, String value) {
        try {
            out.write(value);
        } catch (Exception e) { Debug.trace(e); }
    }

    public static InputStream textToInputStream(String text) {
        return new ByteArrayInputStream(text.getBytes());
    }

    public static Reader urlToReader(String urlString) {
        return new InputStreamReader(urlToInputStream(urlString));
    }

    public static Writer urlToWriter(String urlString) {
        return new OutputStreamWriter(urlToOutputStream(urlString));
    }

    /**
     * A string with "://" after its first character opens as a URL. Anything else, such as
     * "data/in.txt", opens as a file path. Malformed URLs and missing files are rethrown through
     * Exceptions.source.
     */
    public static InputStream urlToInputStream(String urlString) {
        try {
            if (urlString.indexOf("://") > 0) {
                URL url = new URL(urlString);
                return url.openStream();
            }
            else {
                return new FileInputStream(urlString);
            }
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    /**
     * Uses the same split as urlToInputStream. doOutput is set before asking for the stream
     * because a URLConnection is input-only by default.
     */
    public static OutputStream urlToOutputStream(String urlString) {
        try {
            if (urlString.indexOf("://") > 0) {
                URL url = new URL(urlString);
                URLConnection uc = url.openConnection();
                uc.setDoOutput(true);
                return uc.getOutputStream();
            }
            else {
                return new FileOutputStream(urlString);
            }
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    public static OutputStream urlToOutputStream(URL url) {
        try {
            URLConnection uc = url.openConnection();
            uc.setDoOutput(true);
            return uc.getOutputStream();
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    // Object
    public static Object clone(Object source) {
        // Deep-copies by a Java serialization round trip through a byte array. Every object in the
        // graph must be Serializable; otherwise the failure is rethrown through Exceptions.source.
        return deserialize(serialize(source));
    }

    /**
     * Writes one object. The ObjectOutputStream is not closed, so output stays open.
     */
    public static void serialize(Object source, OutputStream output) {
        ObjectOutputStream res = null;
        try {
            res = new ObjectOutputStream(output);
            res.writeObject(source);
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    public static byte[] serialize(Object source) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        serialize(source, output);
        return output.toByteArray();
    }

    /**
     * Reads one object and does not close input. Failures, an unknown class included, are rethrown
     * through Exceptions.source.
     */
    public static Object deserialize(InputStream input) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(input);
            return in.readObject();
        } catch (Exception e) { throw Exceptions.source(e); }
    }

    public static Object deserialize(byte[] input) {
        ByteArrayInputStream in = new ByteArrayInputStream(input);
        return deserialize(in);
    }

    /**
     * Null gives the shared empty stream, and InputStream, File, URL and byte[] go through the
     * two-argument overload. Any other object yields the default-charset bytes of its toString(),
     * so Integer 42 reads as the characters '4' and '2'.
     */
    public static InputStream getInputStream(Object object) {
        if (object == null) return EmptyInputStream.INSTANCE;
        InputStream res = getInputStream(object, null);
        if (res != null) return res;
        byte[] bytes = object.toString().getBytes();
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Returns null for unhandled types, which lets callers pick a fallback. Streams opened here
     * from a File or URL belong to the caller to close.
     */
    public static InputStream getInputStream(Object object, InputStream defInput) {
        if (object == null) return EmptyInputStream.INSTANCE;
        if (object instanceof InputStream) return(InputStream)object;
        if (object instanceof File) {
            try {
                return new FileInputStream((File)object);
            } catch (Exception e) { throw Exceptions.source(e); }
        }
        if (object instanceof URL) {
            try {
                return((URL)object).openStream();
            } catch (Exception e) { throw Exceptions.source(e); }
        }
        if (object instanceof byte[]) {
            return new ByteArrayInputStream((byte[])object);
        }
        return null;
    }

    /**
     * Null and unhandled types yield defOutput. For a File, FileOutputStream creates the file or
     * truncates an existing one.
     */
    public static OutputStream getOutputStream(Object object, OutputStream defOutput) {
        if (object == null) return defOutput;
        if (object instanceof OutputStream) return (OutputStream)object;
        if (object instanceof File) {
            try {
                return new FileOutputStream((File)object);
            } catch (Exception e) { throw Exceptions.source(e); }
        }
        if (object instanceof URL) {
            return urlToOutputStream((URL)object);
        }
        return defOutput;
    }

    /**
     * Null returns null. Objects that open as a stream are read fully with the default charset and
     * then closed, a passed-in InputStream included. Anything else falls back to toString().
     */
    public static String getString(Object object) {
        if (object == null) return null;
        InputStream res = getInputStream(object, null);
        if (res != null) {
            try {
                return toString(res);
            } finally {
                safeClose(res);
            }
        }
        return object.toString();
    }

    public static int available(InputStream in) {
        if (in == null) return 0;
        try {
            return in.available();
        } catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

}
