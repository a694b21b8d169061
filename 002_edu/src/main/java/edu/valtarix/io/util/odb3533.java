package edu.valtarix.io.util;

import java.io.IOException;
import java.io.Writer;

/**
 * A writer that passes everything on to the writer getOut gives, so a subclass can fetch that
 * writer only when it is first needed.
 */
public abstract class odb3533 extends Writer {

	public abstract Writer getOut() throws IOException;

	public void write(char[] cbuf, int off, int len) throws IOException {
		getOut().write(cbuf, off, len);
	}

	public void write(int c) throws IOException {
		getOut().write(c);
	}

	public void write(String str, int off, int len) throws IOException {
		getOut().write(str, off, len);
	}

	public void flush() throws IOException {
		getOut().flush();
	}

	public void close() throws IOException {
		getOut().close();
	}
}
