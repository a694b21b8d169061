/*
 * Implements every ListIterator method by throwing Exceptions.notAllowed(), so a subclass
 * overrides only the operations it supports and the rest fail; ListIteratorAdapter overrides the
 * moves and indexes and leaves add, remove and set failing.
 */
package edu.valtarix.set.list;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.ListIterator;

public class UnsupportedListIterator implements ListIterator
{

	public void add(Object o)
	{
		throw Exceptions.notAllowed();
	}

	public boolean hasNext()
	{
		throw Exceptions.notAllowed();
	}

	public boolean hasPrevious()
	{
		throw Exceptions.notAllowed();
	}

	public Object next()
	{
		throw Exceptions.notAllowed();
	}

	public int nextIndex()
	{
		throw Exceptions.notAllowed();
	}

	public Object previous()
	{
		throw Exceptions.notAllowed();
	}

	public int previousIndex()
	{
		throw Exceptions.notAllowed();
	}

	public void remove()
	{
		throw Exceptions.notAllowed();
	}

	public void set(Object o)
	{
		throw Exceptions.notAllowed();
	}
}
