package edu.valtarix.set.list;

import edu.valtarix.set.odb153.odb6090;

import java.util.Iterator;
import java.util.List;

/**
 * A List which is a reverse of another List
 * 
 * 
 */
public class ReversedList extends ListViewBase
{
	List	list;

	public ReversedList(List list)
	{
		this.list = list;
	}

	public void setList(List list)
	{
		this.list = list;
	}

	@Override
	public int size()
	{
		return list.size();
	}

	@Override
	public Iterator iterator()
	{
		return new odb6090(list, list.size() - 1, 0, -1);
	}

	@Override
	public Object get(int index)
	{
		// Index 0 maps to the last element of the wrapped list; with size 5, index 1 reads element
		// 3.
		return list.get(list.size() - 1 - index);
	}

	@Override
	public Object set(int index, Object value)
	{
		return list.set(list.size() - 1 - index, value);
	}

	/**
	 * With size 3, adding at index 0 here inserts at position 3 of the wrapped list, which is its
	 * end.
	 */
	@Override
	public void add(int index, Object value)
	{
		// insertion position in the original list lies after the reversed element
		list.add(list.size() - index, value);
	}

	@Override
	public List subList(int from, int to)
	{
		return new SubListView(this, from, to);
	}
}
