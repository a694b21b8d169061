/*
 * Wraps a local file as a moniker whose reference name is the file path. Streams, readers, the
 * URL, the length and copies are all taken directly from that file. IO failures are rethrown
 * through Exceptions.source. No attributes are kept, and isOpen always reports false.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.odb7343;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class FileMoniker implements odb7343
{
	File file;
	
	public FileMoniker(File file)
	{
		Debug.check(file);
		this.file = file;
	}
	
	public FileMoniker(String fileName)
	{
		Debug.check(fileName);
		this.file = new File(fileName);
	}

	public File getFile()
	{
		return file;
	}
	
	public String getReferenceName()
	{
		return file.toString();
	}

	public InputStream getInputStream()
	{
		try {
			// Each call opens a new stream that the caller must close; a missing file fails here,
			// not earlier.
			return new FileInputStream(file);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public Reader getReader()
	{
		try {
			// FileReader decodes with the platform default charset.
			return new FileReader(file);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public boolean exists()
	{
		return file.exists();
	}

	public URL getUrl()
	{
		try {
			return file.toURL();
		} catch (MalformedURLException e) {
			throw Exceptions.source(e);
		}
	}

	public boolean isOpen()
	{
		return false;
	}

	public long getContentLength()
	{
		// File.length gives 0 for a file that does not exist instead of failing.
		return file.length();
	}

	public void saveTo(File targetFile)
	{
		FileUtils.copyFile(file, targetFile);
	}

	public Map getAttributes()
	{
		return null;
	}
}
