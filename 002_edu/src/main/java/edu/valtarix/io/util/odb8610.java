package edu.valtarix.io.util;

import java.io.IOException;
import java.io.Writer;

/**
 * A writer onto another writer that stays open: close only flushes, so code that closes its
 * result, such as an XSLT transform, leaves the underlying output usable.
 */
public class odb8610 extends Writer {
	Writer out;

	public odb8610(Writer out) {
		this.out = out;
	}

	public void write(char[] cbuf, int off, int len) throws IOException {
		out.write(cbuf, off, len);
	}

	public void write(int c) throws IOException {
		out.write(c);
	}

	public void write(String str, int off, int len) throws IOException {
		out.write(str, off, len);
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.flush();
	}
}
