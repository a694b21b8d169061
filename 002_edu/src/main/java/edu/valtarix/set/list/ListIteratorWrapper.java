/*
 * Forwards every ListIterator call, including add, remove and set, to an inner iterator reached
 * through getIterator(), so a subclass can redirect calls by overriding that method. The iterator
 * can be swapped with setIterator at any time, and the no-argument constructor leaves it null
 * until then.
 */
package edu.valtarix.set.list;

import java.util.ListIterator;

public class ListIteratorWrapper implements ListIterator
{

	private ListIterator	iterator;

	public ListIteratorWrapper()
	{}

	public ListIteratorWrapper(ListIterator iterator)
	{
		this.iterator = iterator;
	}

	public void add(Object o)
	{
		getIterator().add(o);
	}

	public boolean hasNext()
	{
		return getIterator().hasNext();
	}

	public boolean hasPrevious()
	{
		return getIterator().hasPrevious();
	}

	public Object next()
	{
		return getIterator().next();
	}

	public int nextIndex()
	{
		return getIterator().nextIndex();
	}

	public Object previous()
	{
		return getIterator().previous();
	}

	public int previousIndex()
	{
		return getIterator().previousIndex();
	}

	public void remove()
	{
		getIterator().remove();
	}

	public void set(Object o)
	{
		getIterator().set(o);
	}

	public ListIterator getIterator()
	{
		return iterator;
	}

	public void setIterator(ListIterator iterator)
	{
		this.iterator = iterator;
	}
}
