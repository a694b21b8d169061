package edu.valtarix.set.list;

import edu.valtarix.global.exceptions.Exceptions;

/**
 * Base class for List objects which are read-only by default, but also support
 * the ability to change the underlying array
 * 
 * 
 */
public class ArrayListBase extends BaseList
{

	/**
	 * Subclasses that can switch to a new array override this; by default it throws.
	 */
	public void setArray(Object[] array)
	{
		throw Exceptions.notAllowed();
	}
}
