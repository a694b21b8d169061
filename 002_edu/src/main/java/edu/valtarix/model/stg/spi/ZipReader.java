/*
 * Reads entries of a zip archive by path and returns raw streams or readers over them; the context
 * argument is not used. close marks the reader closed and closes the ZipFile, after which the
 * streams already handed out can no longer be read.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.IServiceContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipReader implements INeedClose
{
	ZipFile zipFile;
	boolean closed = false;
	
	public ZipReader(ZipFile zipFile)
	{
		Debug.check(zipFile);
		this.zipFile = zipFile;
	}
	
	public ZipReader(File zipFileName)
	{
		try {
			this.zipFile = new ZipFile(zipFileName);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}
	
	
	public boolean isClosed()
	{
		return closed;
	}

	public void close()
	{
		try {
			// closed is set first, so it reads true even when ZipFile.close throws.
			closed = true;
			zipFile.close();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public InputStream loadBinaryResource(String pathName, IServiceContext context)
	{
		ZipEntry entry = zipFile.getEntry(pathName);
		// An unknown path gives null instead of an error, and loadTextResource passes that null
		// on.
		if (entry == null) 
			return null;
		
		try {
			return zipFile.getInputStream(entry);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public Reader loadTextResource(String pathName, IServiceContext context)
	{
		InputStream is = loadBinaryResource(pathName, context);
		if (is == null) return null;
		
		// The entry bytes are decoded with the platform default charset.
		return new InputStreamReader(is);
	}
}
