/*
 * Declares a binary moniker that can be filled from an input stream and copied to an output
 * stream.
 */
package edu.valtarix.model.stg;

import java.io.InputStream;
import java.io.OutputStream;

public interface IWritableMoniker extends IBinaryStreamMoniker {
	public void write(InputStream stream);
	public void writeTo(OutputStream writer);
	
}
