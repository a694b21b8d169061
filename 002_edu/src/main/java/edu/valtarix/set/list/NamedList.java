package edu.valtarix.set.list;

import edu.valtarix.model.data.IGetter;

import java.util.List;

/**
 * A {@link List} with string names for each element
 * 
 * 
 */
public interface NamedList extends List, IGetter
{
	/**
	 * The name at index i labels the element at index i.
	 */
	public List getNames();
}
