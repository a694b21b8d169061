package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * This class chains a series of iterators together
 * as an iterator.
 * 
 * All the elements are iterated in the original order,
 * first the elements of the first iterator, then
 * the second, the nth.
 * 
 * All the given iterators should be non-null. Otherwise
 * an exception may come out.
 */
public class ChainedIterator implements Iterator
{
    Iterator[] iterators;
    /**
     * Position of the iterator being drained. It only moves forward.
     */
    int index;
    
    public ChainedIterator(Iterator[] iterators)
    {
        this.iterators = iterators;
        index = 0;
    }

    public ChainedIterator(Object[] values)
    {
        // Each value is converted by IteratorUtils.toIterator, so the values must be non-null to
        // give non-null iterators.
        this.iterators = IteratorUtils.toIterators(values);
        index = 0;
    }
    
    public boolean hasNext()
    {
        // At least one iterator is required, because index 0 is read before the length is checked.
        if (iterators[index].hasNext()) return true;
        //last iterator
        if (index >= iterators.length-1) return false;
        
        //move to next iterator
        index++;
        return hasNext();
    }
    
    public Object next()
    {
        // next does not skip exhausted iterators, so hasNext must have moved index forward first.
        return iterators[index].next();
    }
    
    public void remove()
    {
        iterators[index].remove();
    }
}
