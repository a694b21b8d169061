/*
 * Forwards each write to out and flushes out right after it, so text reaches the target at once,
 * while flush and close pass straight through. out is public and must be non-null before any call.
 */
package edu.valtarix.io;

import java.io.IOException;
import java.io.Writer;

public class FlushWriter extends Writer {

    public Writer out = null;

    public FlushWriter(Writer out) {
        this.out = out;
    }

    public void write(int c) throws IOException {
        out.write(c);
        out.flush();
    }

    public void write(char cbuf[]) throws IOException {
        out.write(cbuf);
        out.flush();
    }

    public void write(char cbuf[], int off, int len) throws IOException {
        out.write(cbuf, off, len);
        out.flush();
    }

    public void write(String str) throws IOException {
        out.write(str);
        out.flush();
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }

}
