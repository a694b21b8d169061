/*
 * Declares a keyed record collection with single and bulk removal and addition, and reset and set
 * operations over collections. It also declares paged listing through a query, reads of all
 * records, one record or the keys, and clearing.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IDataCollection {
	public void remove(Object key,Object context);
	public int removeMany(Collection keys,Object context);
	/**
	 * Removes by a string sequence id, not by the general key object that remove takes.
	 */
	public void removeBySeqId(String key,Object context);
	
	/**
	 * Returns the new record's key as a String, and addMany returns nothing.
	 */
	public String add(Object meta,Object context);
	public void addMany(Collection metas,Object context);
	
	public void reset(Collection metas,Object context);
	public IPageViewer list(IQuery window);
	
	public List getAll();
	public Map get(Object key);
	public List getKeys();
	
	public void set(Collection recordList,Object context);
	boolean exists(Object key);
	public void clear(Object context);
}
