/*
 * Declares a stored binary file with MIME type and file name, read as a stream or saved to a
 * stream or file.
 */
package edu.valtarix.model.stg;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface IBinaryFile extends IStorageMoniker {
	public String getMimeType();
	public String getFileName();
	public InputStream getInputStream();
	public void saveTo(OutputStream os);
	public void saveToFile(File f);
}
