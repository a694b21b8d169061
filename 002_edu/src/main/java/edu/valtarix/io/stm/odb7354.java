package edu.valtarix.io.stm;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A resource opened for reading or writing.
 */
public interface odb7354 {

	public InputStream getInputStream();

	public OutputStream getOutputStream();
}
