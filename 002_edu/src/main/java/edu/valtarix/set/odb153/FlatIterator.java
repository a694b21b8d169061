package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class implements an interator, which travels all the elements
 * of an iterator whose elements are collections, and for each 
 * of these collections travels its elements.
 */
public class FlatIterator implements Iterator
{
    /** hold the iterator. */
    Iterator iterator;
    
    /** holds the iterator for current collection. */
    Iterator current;
    
    /** Constructs a new FlatIterator */
    public FlatIterator(Iterator iterator)
    {
        Debug.check(iterator);
        this.iterator = iterator;
        this.current = null;
    }
    /**
     * Returns true if the FlatIterator has more elements.
     */
    public boolean hasNext()
    {
    	// A missing or exhausted inner iterator falls through, and the next collection is fetched.
    	if (current != null && current.hasNext()) return true;
               	
		if (! iterator.hasNext()) return false;
		
		// Every outer element must be a Collection. Empty ones are skipped by the recursive call
		// below.
		Collection collection = (Collection)iterator.next();

		current = collection.iterator();

        // The recursion goes one level deeper for each consecutive empty collection.
        return hasNext();
    }
    
    /**
     * Returns the next element in the chained iterator.
     */
    public Object next()
    {
        // next does not advance by itself, so hasNext must have positioned current first.
        Debug.check(current);
        return current.next();
        
    }
    
    /**
     * Remove the current element. 
     * 
     */
    public void remove()
    {
        Debug.check(current);
        current.remove();
    }
}
