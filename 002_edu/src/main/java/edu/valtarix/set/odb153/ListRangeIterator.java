/*
 * Walks list positions from start (inclusive) to end (exclusive); reset points it at another list
 * and keeps the same range, so one instance can be reused.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;
import java.util.List;

/**
 * This iterator travels on a list from the start position
 * (inclusive) to the end (exclusive) position.
 */
public class ListRangeIterator implements ResettableIterator
{

    public List list;
    public int index;
    public int start;
    public int end;
    
    public ListRangeIterator()
    {
    }
    
    public ListRangeIterator(List list, int start, int end)
    {
        init(list, start, end);
    }

    public void init(List list, int start, int end)
    {
        this.list = list;
        this.start = start;
        this.end = end;
        // index holds the last position returned, so it starts one before start; with start 2 and
        // end 4, next returns get(2) and then get(3), after which hasNext sees 3 < 3 fail.
        this.index = start-1;
    }
    
    public boolean hasNext()
    {
        if (index < end-1) return true;
        return false;
    }


    public Iterator reset(Object list)
    {
        this.list = (List)list;
        this.index = start-1;
        return this;
    }
    
    public Object next()
    {
        Debug.check(hasNext());
        
        index++;
        return list.get(index);
    }


    public void remove()
    {
        throw Exceptions.notAllowed();
    }
    
}
