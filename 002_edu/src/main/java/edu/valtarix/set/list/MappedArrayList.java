/*
 * Shows chosen positions of an Object array as a list: element i is array[indexMap[i]], so the map
 * alone sets size and order and may repeat or skip positions. Writes go into the shared array, and
 * clear only drops the map, leaving the array unchanged.
 */
package edu.valtarix.set.list;

import edu.valtarix.set.odb153.odb6058;
import edu.valtarix.set.odb71.odb6057;

import java.util.Iterator;
import java.util.List;

/**
 * A List consisting of a mapped array
 * 
 */
public class MappedArrayList extends ArrayListBase
{
	int[]		indexMap;
	Object[]	array;

	public MappedArrayList(Object[] array, int[] indexMap)
	{
		init(array, indexMap);
	}

	public void init(Object[] array, int[] indexMap)
	{
		this.array = array;
		this.indexMap = indexMap;
	}

	@Override
	public void setArray(Object[] array)
	{
		this.array = array;
	}

	@Override
	public int size()
	{
		return indexMap.length;
	}

	@Override
	public Iterator iterator()
	{
		return new odb6058(array, indexMap);
	}

	@Override
	public void clear()
	{
		if (indexMap.length > 0) this.indexMap = new int[0];
	}

	@Override
	public Object get(int index)
	{
		// With indexMap {2, 0}, get(0) returns array[2] and get(1) returns array[0].
		return array[indexMap[index]];
	}

	@Override
	public Object set(int index, Object value)
	{
		int i = indexMap[index];
		Object o = array[i];
		array[i] = value;
		return o;
	}

	@Override
	public List subList(int from, int to)
	{
		int[] newMap = (int[]) odb6057.odb6062(indexMap, from, to);
		return new MappedArrayList(array, newMap);
	}
}
