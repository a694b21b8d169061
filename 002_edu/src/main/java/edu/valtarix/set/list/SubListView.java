/*
 * Views positions start, inclusive, to stop, exclusive, of another list, shifting every index by
 * start before passing get, set and add through to it. The bounds are fixed at construction, so
 * adding through the view moves later inner elements but not stop.
 */
package edu.valtarix.set.list;

import edu.valtarix.set.odb153.odb6104;

import java.util.Iterator;
import java.util.List;

/**
 * Mapping of a sublist to another List
 * 
 */
public class SubListView extends ListViewBase
{
	List	list;
	int		start;
	int		stop;

	public SubListView(List list, int start, int stop)
	{
		this.list = list;
		this.start = start;
		this.stop = stop;
	}

	@Override
	public void setList(List list)
	{
		this.list = list;
	}

	@Override
	public int size()
	{
		return stop - start;
	}

	@Override
	public Iterator iterator()
	{
		return new odb6104(list, start, stop);
	}

	@Override
	public Object get(int index)
	{
		return list.get(start + index);
	}

	@Override
	public Object set(int index, Object value)
	{
		return list.set(start + index, value);
	}

	@Override
	public void add(int index, Object value)
	{
		list.add(start + index, value);
	}

	@Override
	public List subList(int from, int to)
	{
		return new SubListView(list, start + from, start + to);
	}
}
