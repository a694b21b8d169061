/*
 * Declares writing a byte stream or a character reader under a stream id string.
 */
package edu.valtarix.model.stg;

import java.io.InputStream;
import java.io.Reader;

public interface IStreamWriter {
	public void writeStream(String stmId, InputStream stream);
	public void writeReader(String stmId, Reader reader);
}
