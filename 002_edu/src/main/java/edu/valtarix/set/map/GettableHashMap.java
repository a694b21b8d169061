package edu.valtarix.set.map;

import edu.valtarix.model.data.IGetter;

import java.util.HashMap;

/**
* HashMap that can be used as an IGetter
*/
public class GettableHashMap
	extends HashMap
	implements IGetter
{
	/**
	 * Fixed so that serialized instances stay readable after recompiling; changing it breaks
	 * reading stored instances.
	 */
	static private final long serialVersionUID = -3795653059370380382L;

	/** Construct an empty GettableHashMap. */
	public GettableHashMap()
	{
	}
    
	/**
	* construct an empty GettableHashMap with a given capacity
	* @param initial_capacity
	*/
	public GettableHashMap(int initial_capacity)
	{
		super(initial_capacity);
	}
}
