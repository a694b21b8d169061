/*
 * Maps lower-cased file extensions to loaders. addLoader registers a loader, and getLoader picks
 * one for a path by that path's extension. accept lets the registry serve as a filter that passes
 * objects whose string form has a registered extension. Paths with no extension match nothing.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class ExtensionLoaderRegistry extends odb7469 implements IFilter
{		
	Map loaders = new HashMap();

	public boolean accept(Object object)
	{
		if (object == null)
			return false;
		
		String ext = UrlUtils.getExtension(object.toString());
		if (ext == null)
			return false;
		
		return loaders.containsKey(ext.toLowerCase());
	}
		
	public boolean hasLoader(String ext)
	{
		// Unlike accept and getLoader, this lookup does not lower-case ext, so after
		// addLoader("XML", l), hasLoader("XML") is false and hasLoader("xml") is true.
		return loaders.containsKey(ext);
	}
	
	public void addLoader(String ext, odb1776 loader)
	{
		Debug.check(ext);
		Debug.check(loader);
		
		ext = ext.toLowerCase();
		loaders.put(ext, loader);
	}
	
	protected odb1776 getLoader(String path)
	{
		String ext = UrlUtils.getExtension(path);
		if (ext == null)
			return null;
		
		ext = ext.toLowerCase();
		return (odb1776)loaders.get(ext);
	}	
}
