/*
 * Holds a named resource fully in memory as a byte array and serves it through odb7343. Each call
 * to getInputStream or getReader builds a new stream over the same array. File and URL access are
 * refused with an exception. A null array marks the resource as absent, and exists,
 * getInputStream, getReader, getContentLength and saveTo all branch on that.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb7343;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Map;

public class ByteArrayResource implements odb7343
{
	String name;
	/**
	 * Null means there is no content. The array is stored as passed, so later changes made by the
	 * caller show through.
	 */
	byte[] data;
	Map attributes;
	
	public ByteArrayResource(String name, byte[] data)
	{
		Debug.check(name);
		this.name = name;
		this.data = data;
	}
	
	public void setAttributes(Map attributes)
	{
		this.attributes = attributes;
	}

	public boolean exists()
	{
		if (data!=null)
			return true;
		else
			return false;
	}	
	
	/**
	 * 不允许的操作.
	 */
	public File getFile()
	{
		throw Exceptions.notAllowed();
	}
	
	public URL getUrl()
	{
		throw Exceptions.notAllowed();
	}

	public boolean isOpen()
	{
		return false;
	}

	/**
	 * 如果没有数据则返回null.
	 */
	public InputStream getInputStream()
	{
		if (data==null) return null;
		return new ByteArrayInputStream(data);
	}
	
	public Reader getReader()
	{
		// No charset is passed to InputStreamReader, so the text is decoded with the platform
		// default charset.
		InputStream is = getInputStream();
		if (is==null) return null;
		else return new InputStreamReader(is);
	}
	
	public String getReferenceName()
	{
		return name;
	}

	public Map getAttributes()
	{
		return attributes;
	}
	
	public long getContentLength()
	{
		return data==null ? 0 : data.length;
	}
	
	public void saveTo(File file)
	{
		// With no data the target file is deleted rather than written, so the file on disk matches
		// an absent resource.
		if (data==null)
		{
			file.delete();
			return;
		}
		
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			IoUtils.copy(data, out);
		}
		catch (Exception e)
		{
			throw Exceptions.source(e);
		}
		finally
		{
			IoUtils.safeClose(out);
		}
	}
}
