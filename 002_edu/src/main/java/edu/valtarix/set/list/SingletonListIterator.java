/*
 * Iterates over exactly one object, with first telling whether the cursor sits before it (true) or
 * after it (false). next and previous flip that flag and throw NoSuchElementException when moved
 * past either end; set replaces the object once next has been called, while add and remove always
 * throw UnsupportedOperationException.
 */
package edu.valtarix.set.list;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Like a SingletonList, except with just an iterator
 * 
 * 
 */
public class SingletonListIterator implements ListIterator
{
	private boolean	first	= true;
	private boolean	canSet	= false;
	private Object	object;

	public SingletonListIterator(Object object)
	{
		this.object = object;
	}

	public boolean hasNext()
	{
		return first;
	}

	public boolean hasPrevious()
	{
		return !first;
	}

	public int nextIndex()
	{
		return (first ? 0 : 1);
	}

	public int previousIndex()
	{
		return (first ? -1 : 0);
	}

	public Object next()
	{
		if (first)
		{
			first = false;
			canSet = true;
			return object;
		}
		throw new NoSuchElementException();
	}

	public Object previous()
	{
		if (first)
		{
			throw new NoSuchElementException();
		}
		else
		{
			first = true;
			// canSet stays true here, so after next then previous, set still replaces the object.
			return object;
		}
	}

	public void remove()
	{
		throw new UnsupportedOperationException("remove() is not odb1809 by this iterator");
	}

	public void add(Object value)
	{
		throw new UnsupportedOperationException("add() is not odb1809 by this iterator");
	}

	public void set(Object value)
	{
		if (!canSet) { throw new IllegalStateException(); }
		object = value;
	}
}
