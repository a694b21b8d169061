/*
 * Shows the slice of an Object array from offset up to end, exclusive, as a list, mapping index i
 * to array[offset + i] for get and set, while add and remove stay unsupported. The array, offset
 * and end can each be replaced later, and a negative end given to a constructor or setArray
 * becomes the array length.
 */
package edu.valtarix.set.list;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.odb6101;

import java.util.Iterator;
import java.util.List;

/**
 * View into an Array.
 * 
 * NOTE: Extends {@link ArrayListBase}, so supports get() and set() but not
 * add() or remove()
 * 
 */
public class ArrayView extends ArrayListBase
{
	Object[]	array;
	int			offset	= 0;
	/**
	 * end of data, exclusive. -1 to indicate array.length
	 */
	int			end		= -1;

	public ArrayView()
	{}

	public ArrayView(Object[] array)
	{
		this.array = array;
		this.offset = 0;
		if (array == null)
			this.end = -1;
		else
			this.end = array.length;
	}

	public ArrayView(Object[] array, int offset, int end)
	{
		this.array = array;
		this.offset = offset;
		// With a length 5 array, (array, 1, -1) gives end 5 and size 4.
		this.end = (end < 0 && array != null) ? array.length : end;
	}

	public void setArray(Object[] array)
	{
		this.array = array;
		if (end < 0) end = array.length;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public void setEnd(int end)
	{
		this.end = end;
	}

	@Override
	public int size()
	{
		return end - offset;
	}

	@Override
	public Iterator iterator()
	{
		return new odb6101(array, offset, end);
	}

	@Override
	public Object get(int index)
	{
		Debug.check(offset + index < end);
		return array[offset + index];
	}

	@Override
	public Object set(int index, Object value)
	{
		Debug.check(offset + index < end);
		Object o = array[offset + index];
		array[offset + index] = value;
		return o;
	}

	public List subList(int from, int to)
	{
		// from and to count from this view's offset, not from the array start.
		return new ArrayView(array, offset + from, offset + to);
	}

}
