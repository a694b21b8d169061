package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

/**
 * A fast-iterator over the elements of an array at the given indexes.
 * 
 * It is designed to be created once and reset to other arrays.
 */
public class IndexedArrayIterator implements ResettableIterator {

    public int[] indexes;
    public Object[] array;
    public int index;
    public int size;
    
    public IndexedArrayIterator(Object[] array, int[] indexes)
    {
        init(array, indexes);
    }
    
    public void init(Object[] array, int[] indexes)
    {
        this.indexes = indexes;
        this.size = indexes.length;
        this.array = array;
        // Starting at -1 makes the first next read indexes[0].
        index = -1;
    }
    
    /**
     * Reset the iterator to iterate through the array.
     */
    public Iterator reset(Object array)
    {
        // Only the array changes and the indexes stay, so the new array must be long enough for
        // the largest index.
        this.array = (Object[])array;
        this.index = -1;
        return this;
    }

    public boolean hasNext()
    {
        if (index < size-1) return true;
        return false;
    }

    public Object next()
    {
        Debug.check(hasNext());
        
        index++;
        // Example: indexes {2,0} over {a,b,c} yield c, then a. Duplicate indexes repeat elements.
        return array[indexes[index]];
    }

    public void remove()
    {
        throw Exceptions.notAllowed();
    }
}
