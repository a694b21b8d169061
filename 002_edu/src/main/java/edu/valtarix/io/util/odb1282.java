package edu.valtarix.io.util;

import edu.valtarix.model.data.odb6179;

import java.io.FilterReader;
import java.io.Reader;

/**
 * A reader that carries the number of characters it holds, so that it can be bound as a
 * statement parameter of that length.
 */
public class odb1282 extends FilterReader implements odb6179 {
	int size;

	public odb1282(Reader in, int size) {
		super(in);
		this.size = size;
	}

	public int size() {
		return size;
	}
}
