package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * This interface defines that an iterator can be reset to 
 * other object.
 */
public interface ResettableIterator extends Iterator
{

	/**Reset this object.*/
	public Iterator reset(Object o);
	
}
