/*
 * Loads resources from a URI built by UrlUtils.buildURI out of base, root and the given path, and
 * reads it through IoUtils. The one-argument constructor sets base and root to the same value,
 * while setRoot and setBase change them separately. Every method builds the URI the same way, so
 * resolve shows the URI that the other methods will use.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb6318;
import edu.valtarix.util.UrlUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

public class UrlLoader implements odb1776
{
	String root;
	String base;

	public UrlLoader()
	{		
	}
	
	public UrlLoader(String root)
	{
		this.root = root;
		base = root;
	}

	public void setRoot(String root)
	{
		this.root = root;
	}

	public String getRoot()
	{
		return root;
	}
	
	public void setBase(String base)
	{
		this.base = base;
	}

	public String getBase()
	{
		return base;
	}	
	
	public String resolve(String url)
	{
		return UrlUtils.buildURI(base, root, url);
	}

	public boolean canHandle(String reference)
	{
		return true;
	}

	/**
	 * Existence is tested by opening the stream and closing it at once; a null stream counts as
	 * missing.
	 */
	public boolean existsResource(String pathName)
	{
		InputStream is = null;
		try { 
			is = loadBinaryResource(pathName);
			return is != null;
		} finally {
			IoUtils.safeClose(is);
		}
	}

	public InputStream loadBinaryResource(String pathName)
	{
		String uri = UrlUtils.buildURI(base, root, pathName);
		return IoUtils.urlToInputStream(uri);
	}

	public Reader loadTextResource(String pathName)
	{
		String uri = UrlUtils.buildURI(base, root, pathName);
		return IoUtils.urlToReader(uri);
	}

	public odb6318 getResourceMoniker(String pathName)
	{
		String uri = UrlUtils.buildURI(base, root, pathName);
		return new odb6319(uri);
	}

	public File getFile(String pathName)
	{
		String uri = UrlUtils.buildURI(base, root, pathName);
		// The built URI string is passed as a file path without conversion.
		return new File(uri);
	}
}
