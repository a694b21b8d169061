package edu.valtarix.io.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that, once closed, calls odb10647 so the owner of the stream can release what
 * it holds. odb10647 runs only once, even when close is called again or fails.
 */
public abstract class odb10645 extends FilterInputStream {
	boolean closed;

	public odb10645(InputStream in) {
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
	 * Runs after the stream is closed.
	 */
	protected abstract void odb10647();
}
