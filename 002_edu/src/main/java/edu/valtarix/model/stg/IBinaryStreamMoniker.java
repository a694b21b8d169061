/*
 * Declares a storage moniker for binary content: a stream to read, a content length and saving to
 * a file.
 */
package edu.valtarix.model.stg;

import java.io.File;
import java.io.InputStream;

public interface IBinaryStreamMoniker extends IStorageMoniker {
	public InputStream getInputStream();
	
	public long getContentLength();
	
	public void saveTo(File file);
}
