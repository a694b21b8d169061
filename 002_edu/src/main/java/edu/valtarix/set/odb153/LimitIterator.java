package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;

import java.util.Iterator;

/**
 * This class truncate an iterator to express an iterator with
 * a limited number of elements.
 */
public final class LimitIterator implements Iterator
{

	Iterator iterator;
	int limit;
	int count;
	
	/**
	 * Constructs a new stoped iterator with a limited iteration count. 
	 * 
	 * @param iterator iterator to truncate
	 * @param limit max number of elements in the iteration
	 */
	public LimitIterator(Iterator iterator, int limit)
	{
		// A limit of 0 yields no elements.
		Debug.check(limit >= 0);
		
		this.iterator = iterator;
		this.limit = limit;
		this.count = 0;
	}
	
	public boolean hasNext()
	{
		// The source is asked first, but hasNext is false at the limit even when the source has
		// more.
		if (iterator.hasNext())
		{
			if (count < limit) return true;
			return false;
		}
		return false;
	}

	public Object next()
	{
		// At the limit, next returns null instead of throwing, and the source is not advanced.
		if (count < limit)
		{
			count++;
			return iterator.next();
		}
		return null;
	}

	public void remove()
	{
		// remove goes straight to the source and leaves count unchanged.
		iterator.remove();
	}
}
