package edu.valtarix.set.list;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;

import java.util.Arrays;
import java.util.List;

/**
 * An array, but with names for each element.
 * 
 * Can act like a {@link GetterList}
 * 
 * 
 */
public class NamedArrayList extends ArrayView implements IGetter
{
	/**
	 * names for each of the values
	 */
	List	names;

	public NamedArrayList()
	{}

	/**
	 * Names pair with array slots by position; ArrayView keeps the array itself, so set writes
	 * into it.
	 */
	public NamedArrayList(List names, Object[] array)
	{
		super(array);
		this.names = names;

		Debug.check(names);
		Debug.check(array);
		Debug.check(names.size() == array.length);
	}

	public NamedArrayList(String[] names, Object[] array)
	{
		super(array);
		this.names = Arrays.asList(names);

		Debug.check(names);
		Debug.check(array);
		Debug.check(names.length == array.length);
	}

	public void setNames(List names)
	{
		Debug.check(names);
		this.names = names;
	}

	/**
	 * Returns null both for an unknown name and for a stored null; duplicate names resolve to the
	 * first.
	 */
	public Object get(Object name)
	{
		int index = names.indexOf(name);
		if (index < 0) return null;
		return get(index);
	}

	
}
