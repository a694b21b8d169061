/*
 * Presents a list of lists as one list whose indexes run through each inner list in turn, without
 * copying, so changes to the inner lists show through. Size, searches, get, set and toArray are
 * worked out on each call by walking the inner lists through ListUtils.
 */
package edu.valtarix.set.list;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.odb5663;

import java.util.Iterator;
import java.util.List;

/**
 * A "flattened" view of a list of Collections
 * 
 * 
 */
public class FlattenedList extends BaseList
{
	List	lists;

	public FlattenedList(List lists)
	{
		Debug.check(lists);
		this.lists = lists;
	}

	@Override
	public int size()
	{
		return ListUtils.totalSize(lists);
	}

	@Override
	public Iterator iterator()
	{
		return new odb5663(ListUtils.iteratorsOf(lists));
	}

	@Override
	public Object[] toArray(Object[] a)
	{
		return ListUtils.toArrayFlat(lists, a);
	}

	@Override
	public Object get(int index)
	{
		// With inner sizes 2 and 3, index 3 lands at position 1 of the second list.
		return ListUtils.getFlat(lists, index);
	}

	@Override
	public Object set(int index, Object value)
	{
		return ListUtils.setFlat(lists, index, value);
	}

	@Override
	public int indexOf(Object o)
	{
		return ListUtils.indexOfFlat(lists, o);
	}

	@Override
	public int lastIndexOf(Object o)
	{
		return ListUtils.lastIndexOfFlat(lists, o);
	}
}
