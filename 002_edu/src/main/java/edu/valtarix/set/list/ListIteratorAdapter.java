/*
 * Wraps a ListIterator for read-only traversal: moves and indexes are forwarded to it, while add,
 * remove and set fall through to UnsupportedListIterator and throw Exceptions.notAllowed().
 */
package edu.valtarix.set.list;

import edu.valtarix.global.Debug;

import java.util.ListIterator;

public class ListIteratorAdapter extends UnsupportedListIterator
{

	ListIterator	iterator;

	public ListIteratorAdapter(ListIterator iterator)
	{
		Debug.check(iterator);
		this.iterator = iterator;
	}

	public boolean hasNext()
	{
		return iterator.hasNext();
	}

	public boolean hasPrevious()
	{
		return iterator.hasPrevious();
	}

	public Object next()
	{
		return iterator.next();
	}

	public int nextIndex()
	{
		return iterator.nextIndex();
	}

	public Object previous()
	{
		return iterator.previous();
	}

	public int previousIndex()
	{
		return iterator.previousIndex();
	}
}
