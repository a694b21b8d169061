package edu.valtarix.set.list;

import java.util.List;

/**
 * List routines that the data layer uses before comparing lists.
 */
public final class odb6074
{
	/**
	 * Replaces every element by its string form, in place; see ListFunctions.stringifyAll.
	 */
	public static void odb6075(List list)
	{
		ListFunctions.stringifyAll(list);
	}
}
