package edu.valtarix.io.util;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A reader that, once closed, calls odb10647 so the owner of the reader can release what it
 * holds. odb10647 runs only once, even when close is called again or fails.
 */
public abstract class odb10648 extends FilterReader {
	boolean closed;

	public odb10648(Reader in) {
		super(in);
	}

	public void close() throws IOException {
		if (closed)
			return;
		closed = true;
		try {
			super.close();
		} finally {
			odb10647();
		}
	}

	/**
	 * Runs after the reader is closed.
	 */
	protected abstract void odb10647();
}
