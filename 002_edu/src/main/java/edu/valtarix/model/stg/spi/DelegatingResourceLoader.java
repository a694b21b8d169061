/*
 * Sends each odb1776 operation to the loader that the subclass's getLoader picks for the given
 * name. When no loader is found, the operation returns null or false. getLoader is called again
 * for every operation, so canHandle and a later call can get different loaders if the subclass's
 * choice changes between calls.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb6318;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

public abstract class DelegatingResourceLoader implements odb1776
{
	public InputStream loadBinaryResource(String resourceName)
	{
		odb1776 loader = getLoader(resourceName);
		if (loader==null) return null;
		return loader.loadBinaryResource(resourceName);
	}

	public Reader loadTextResource(String url)
	{
		odb1776 loader = getLoader(url);
		if (loader==null) return null;
		return loader.loadTextResource(url);
	}
	
	public File getFile(String resourceName)
	{
		odb1776 loader = getLoader(resourceName);
		if (loader==null)
			return null;
		return loader.getFile(resourceName);	
	}

	public odb6318 getResourceMoniker(String resourceName)
	{
		odb1776 loader = getLoader(resourceName);
		if (loader==null)
			return null;
		return loader.getResourceMoniker(resourceName);			
	}
	
	public boolean existsResource(String resourceName)
	{
		odb1776 loader = getLoader(resourceName);
		if (loader==null)
			return false;
		return loader.existsResource(resourceName);			
	}
	
	public boolean canHandle(String resourceName)
	{
		if (getLoader(resourceName)!=null)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns null when no loader serves the name, and every method here treats that as meaning
	 * the resource is not available.
	 */
	protected abstract odb1776 getLoader(String resourceName);
}
