package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;

import java.util.Iterator;

/**
 * A DelegatingIterator is an Iterator that delegates
 * all its operations to another iterator.
 * 
 */
public class DelegatingIterator implements Iterator
{
	/**
	 * Every operation, including remove, passes straight to this iterator. Subclasses can reach it
	 * through getIterator.
	 */
	protected Iterator iterator;
	
	/**
	 * Constructs a new DelegatingIterator, using
	 * the the iterator to delegating all operations.
	 */
	public DelegatingIterator(Iterator iterator)
	{
		Debug.check(iterator);
		this.iterator = iterator;
	}
	
	public boolean hasNext()
	{
		return iterator.hasNext();
	}
	
	public Object next()
	{
		return iterator.next();
	}
	
	public void remove()
	{
		iterator.remove();
	}
	
	protected Iterator getIterator()
	{
		return iterator;
	}
}
