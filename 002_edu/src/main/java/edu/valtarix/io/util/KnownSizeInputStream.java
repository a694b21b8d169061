package edu.valtarix.io.util;

import edu.valtarix.model.data.odb6179;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * An input stream that carries the number of bytes it holds, so that it can be bound as a
 * statement parameter of that length.
 */
public class KnownSizeInputStream extends FilterInputStream implements odb6179 {
	int size;

	public KnownSizeInputStream(InputStream in, int size) {
		super(in);
		this.size = size;
	}

	public int size() {
		return size;
	}
}
