package edu.valtarix.model.stg.ds;

import edu.valtarix.search.IQuery;

import java.util.Collection;
import java.util.Map;

/**
 * Write side of a store, built on the read operations of IReadableStore. Every call takes an extra
 * args object.
 */
public interface IAddableStore extends IReadableStore {
	public Object add(Map info, Object args);
	public void addMany(Collection info, Object args);
	/**
	 * remove one item by id
	 * 
	 * @param id
	 * @param args
	 */
	public int remove(Object id, Object args);
	/**
	 * remove items by ids
	 * 
	 * @param ids
	 * @param args
	 */
	public int removeMany(Collection ids, Object args);
	/**
	 * Removes the items that match condition rather than items listed by id.
	 */
	public int removeByCondition(IQuery condition, Object args);
	public void clear(Object args);
}
