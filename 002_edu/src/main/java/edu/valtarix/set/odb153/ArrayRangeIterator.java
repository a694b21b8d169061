package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

/**
 * This class implements an iterator of an Object[]
 * from start to stop index.
 * 
 * Example:
 * <code>
 *      Object[] array = new Object[]{"a", "b", "c", "d", "e"};
 *      Iterator iterator = new ArrayRangeIterator(array, 2, 3);
 *      assertTrue(iterator.hasNext());
 *      assertEquals(iterator.next(), "c");
 *      assertTrue(!iterator.hasNext());
 * </code>
 */
public class ArrayRangeIterator implements ResettableIterator {

    public Object[] array;
    public int index;
    public int start;
    public int end;
    
    
    /**
     * Call init before use. reset alone keeps start and end at 0, which gives an empty iteration.
     */
    public ArrayRangeIterator()
    {
    	
    }
    
    /**
     * @param array Array of objects to be iterated
     * @param start The start index (inclusive) of the array
     * @param end The end index (exclusive) of the array 
     */
    public ArrayRangeIterator(Object[] array, int start, int end)
    {
        init(array, start, end);
    }

    /**
     * @param array Array of objects to be iterated
     */
    public ArrayRangeIterator(Object[] array)
    {
        init(array, 0, array.length);
    }
    
    
    /**
     * Init the ArrayRangeIterator.
     */
    public void init(Object[] array, int start, int end)
    {
        this.array = array;
        this.start = start;
        this.end = end;
        // index sits one before start, so the first next reads start.
        this.index = start-1;
    }
    
    public Iterator reset(Object array)
    {
        this.array = (Object[])array;
        // Only the array is swapped and the range is kept, so the new array must reach end.
        this.index = start-1;
        return this;
    }    
    
    /**
     * Returns true if the object has the next element available.
     */
    public boolean hasNext() {
        
        // end is exclusive. With start 2 and end 3, only index 2 is returned.
        if (index < end-1) return true;
        return false;
    }

    public Object next() {
        Debug.check(hasNext());
        
        index++;
        return array[index];
    }

    public void remove() {
        throw Exceptions.notAllowed();
    }
}
