/*
 * Picks a loader for an id by trying filter and loader pairs in the order they were added, and
 * returns the first loader whose filter accepts the id. A loader added without a filter is paired
 * with ACCEPT_ALL and catches every id that reaches it, so entries added after it are never
 * consulted. The three-argument constructor builds a chain of one filtered loader followed by a
 * default loader.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.model.stg.odb1776;

import java.util.ArrayList;
import java.util.List;

public class LoaderChain extends odb7469
{
	/**
	 * Passes every object, null included.
	 */
	static IFilter ACCEPT_ALL = new IFilter() {
		public boolean accept(Object object)
		{
			return true;
		}
	};
	
	List entries = new ArrayList();
	
	static class LoaderEntry
	{
		IFilter filter;
		odb1776 loader;
		
		public LoaderEntry(IFilter filter, odb1776 loader)
		{
			Debug.check(filter);
			Debug.check(loader);
			
			this.filter = filter;
			this.loader = loader;
		}		
	}
	
	public LoaderChain()
	{
	}
	
	public LoaderChain(IFilter filter, odb1776 loader, odb1776 defaultLoader)
	{
		addLoader(filter, loader);
		addLoader(defaultLoader);
	}
	
	public void addLoader(IFilter filter, odb1776 loader)
	{		
		entries.add(new LoaderEntry(filter, loader));
	}
	
	public void addLoader(odb1776 loader)
	{
		addLoader(ACCEPT_ALL, loader);
	}
	
	/**
	 * With chain(xmlFilter, xmlLoader, fallback), a.xml gets xmlLoader and a.txt gets fallback;
	 * with no entries, or no filter that accepts, the result is null.
	 */
	public odb1776 getLoader(String id)
	{
		int n = entries.size();
		for(int i=0; i<n; i++)
		{
			LoaderEntry item = (LoaderEntry)entries.get(i);
			if (item.filter.accept(id))
				return item.loader;
		}
		return null;
	}
}
