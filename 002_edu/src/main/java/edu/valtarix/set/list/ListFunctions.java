package edu.valtarix.set.list;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * General purpose List functions
 * 
 * 
 */
public final class ListFunctions
{
	/**
	 * make all values in list into Strings
	 * 
	 * @param list
	 */
	public static void stringifyAll(List list)
	{
		if (list == null) { return; }
		int n = list.size();
		for (int i = 0; i < n; i++)
		{
			Object o = list.get(i);
			// Nulls stay null instead of becoming the string "null"; the list must support set.
			list.set(i, o == null ? null : o.toString());
		}
	}

	/**
	 * Apply a {@link IFilter} to all values in a list
	 * 
	 * @param source
	 * @param filter
	 * @return
	 */
	public static List acceptAll(List source, IFilter filter)
	{
		Debug.check(source);
		Debug.check(filter);
		// One Boolean per source element, in source order, recording whether the filter accepted
		// it.
		List result = new ArrayList(source.size());
		int n = source.size();
		for (int i = 0; i < n; i++)
		{
			boolean b = filter.accept(source.get(i));
			result.add(b ? Boolean.TRUE : Boolean.FALSE);
		}
		return result;
	}
}
