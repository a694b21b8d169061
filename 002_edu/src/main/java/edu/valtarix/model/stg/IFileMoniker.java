/*
 * Declares a moniker readable as both a binary and a text stream, with existence and open checks
 * plus URL and File access.
 */
package edu.valtarix.model.stg;

import java.io.File;
import java.net.URL;

public interface IFileMoniker extends IBinaryStreamMoniker,ITextStreamMoniker {
	public boolean exists();
	public boolean isOpen();
	public URL getUrl();
	public File getFile();
}
