/*
 * Pairs a list of values with a parallel list of names, so a value can be read by position through
 * the delegated List methods or by name through IGetter. get(name) finds the name's position in
 * names and returns the value at that same position, so both lists must keep the same length and
 * order.
 */
package edu.valtarix.set.list;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;

import java.util.Arrays;
import java.util.List;

/**
 * {@link List} of values, each of which can also be looked up by name through
 * {@link IGetter}
 */
public class GetterList extends DelegatingList implements IGetter
{
	/**
	 * names for each of the values
	 */
	List	names;

	public GetterList(List names, List list)
	{
		super(list);

		this.names = names;

		Debug.check(names);
		Debug.check(list);
		Debug.check(names.size() == list.size());
		Debug.check(names.isEmpty() || names.get(0) instanceof String);

	}

	public GetterList(List names, Object[] list)
	{
		this(names, Arrays.asList(list));
	}

	public GetterList(String[] names, Object[] list)
	{
		this(names, Arrays.asList(list));
	}

	public String toString()
	{
		return list == null ? "" : list.toString();
	}

	public GetterList(String[] names, List list)
	{
		super(list);
		this.names = Arrays.asList(names);

		Debug.check(names);
		Debug.check(list);
		Debug.check(names.length == list.size());
	}

	public GetterList()
	{}

	public void setNames(List names)
	{
		Debug.check(names);
		this.names = names;
	}

	public List getNames()
	{
		return names;
	}

	public Object get(Object name)
	{
		// The first match wins, so later duplicates cannot be reached by name; an unknown name
		// returns null, as a null value does.
		int index = names.indexOf(name);
		if (index < 0) return null;
		return get(index);
	}

}
