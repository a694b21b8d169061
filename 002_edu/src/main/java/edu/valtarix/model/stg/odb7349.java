package edu.valtarix.model.stg;

import java.io.InputStream;
import java.io.Reader;

/**
 * Writes named entries into a store, from a stream or a reader.
 */
public interface odb7349 {
	/**
	 * Writes the bytes of is under name.
	 */
	public void odb7350(String name, InputStream is);

	/**
	 * Writes the text of r under name.
	 */
	public void odb7351(String name, Reader r);
}
