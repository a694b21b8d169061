/*
 * Shows chosen positions of another list as a list: element i is list.get(indexMap[i]), so the map
 * alone sets size and order and may repeat or skip positions. set writes through to the inner
 * list, and clear only empties the map.
 */
package edu.valtarix.set.list;

import edu.valtarix.set.odb153.odb6064;
import edu.valtarix.set.odb71.odb6057;

import java.util.Iterator;
import java.util.List;

/**
 * A List consisting of a mapped List
 * 
 */
public class MappedList extends ListViewBase
{
	int[]	indexMap;
	List	list;

	public MappedList(List list, int[] indexMap)
	{
		init(list, indexMap);
	}

	public void init(List list, int[] indexMap)
	{
		this.indexMap = indexMap;
		this.list = list;
	}

	@Override
	public void setList(List list)
	{
		this.list = list;
	}

	@Override
	public int size()
	{
		return indexMap.length;
	}

	@Override
	public Iterator iterator()
	{
		return new odb6064(list, indexMap);
	}

	@Override
	public void clear()
	{
		if (indexMap.length > 0) this.indexMap = new int[0];
	}

	@Override
	public Object get(int index)
	{
		return list.get(indexMap[index]);
	}

	@Override
	public Object set(int index, Object value)
	{
		int i = indexMap[index];
		// The old value is read before writing and returned, so the result of list.set is not
		// relied on.
		Object o = list.get(i);
		list.set(i, value);
		return o;
	}

	@Override
	public List subList(int from, int to)
	{
		int[] newMap = (int[]) odb6057.odb6062(indexMap, from, to);
		// The sublist shares the inner list and gets its own map from odb6057.odb6062 applied to
		// indexMap, from and to.
		return new MappedList(list, newMap);
	}
}
