/*
 * Identifies a resource by URL, and its reference name, equality and hash code all come from that
 * URL. The string constructor accepts a full URL, or a plain path that it turns into a file URL.
 * It rethrows MalformedURLException through Exceptions.source.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.odb6318;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class UrlMoniker implements odb6318
{
	URL url;
	
	public UrlMoniker(URL url)
	{
		Debug.check(url);
		this.url = url;
	}
	
	public UrlMoniker(String urlString)
	{
		try {
			// strings without a protocol part are treated as local file paths
			if (urlString.indexOf("://") > 0)
				this.url = new URL(urlString);
			else
				this.url = new File(urlString).toURL();
		} catch (MalformedURLException e) {
			throw Exceptions.source(e);
		}
	}
	
	public URL getURL()
	{
		return url;
	}

	public String getReferenceName()
	{
		return url.toString();
	}
	
	public boolean equals(Object o)
	{
		// URL.equals may resolve host names, so comparing two monikers can trigger network
		// lookups.
		if (o instanceof UrlMoniker)
			return url.equals(((UrlMoniker)o).getURL());
		
		return false;
	}

	public int hashCode()
	{
		return url.hashCode();
	}

	public Map getAttributes()
	{
		return null;
	}
}
