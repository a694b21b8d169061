/*
 * Views every step-th element of another list from begin towards end, exclusive, so position i
 * maps to list index begin + i * step and a negative step walks backwards. The constructor
 * requires a nonzero step whose sign matches the direction from begin to end.
 */
package edu.valtarix.set.list;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.odb6090;

import java.util.Iterator;
import java.util.List;

/**
 * A List corresponding to a range of values
 * 
 * 
 */
public class RangeList extends ListViewBase
{
	List	list;
	int		begin, end, step;

	public RangeList(List list, int begin, int end, int step)
	{
		Debug.check(step!=0);
		if(step>0) {
			Debug.check(begin <= end);
		} else if (step < 0) {
			Debug.check(begin >= end);
		}
		this.list = list;
		this.begin = begin;
		this.end = end;
		this.step = step;
	}

	@Override
	public void setList(List list)
	{
		this.list = list;
	}

	@Override
	public int size()
	{
		// Rounds up: begin 0, end 5, step 2 gives (5 + 2 - 1) / 2 = 3 elements, at indexes 0, 2
		// and 4.
		return (Math.abs(end - begin) + Math.abs(step) - 1) / Math.abs(step);
	}

	@Override
	public Iterator iterator()
	{
		return new odb6090(list, begin, end, step);
	}

	@Override
	public Object get(int index)
	{
		return list.get(begin + index * step);
	}

	@Override
	public Object set(int index, Object value)
	{
		return list.set(begin + index * step, value);
	}

	@Override
	public void add(int index, Object value)
	{
		list.add(begin + index * step, value);
	}

	@Override
	public List subList(int from, int to)
	{
		return new RangeList(list, begin + from * step, begin + to * step, step);
	}
}
