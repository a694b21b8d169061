package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;

import java.util.Iterator;

/**
 * An iterator that passes every operation to the iterator returned by odb5653. Subclasses
 * override odb5653 to check a state before each call.
 */
public class odb5649 implements Iterator
{
	/**
	 * The wrapped iterator.
	 */
	protected Iterator odb153;

	public odb5649(Iterator iterator)
	{
		Debug.check(iterator);
		this.odb153 = iterator;
	}

	/**
	 * Called on every operation; returns the wrapped iterator.
	 */
	protected Iterator odb5653()
	{
		return odb153;
	}

	public boolean hasNext()
	{
		return odb5653().hasNext();
	}

	public Object next()
	{
		return odb5653().next();
	}

	public void remove()
	{
		odb5653().remove();
	}
}
