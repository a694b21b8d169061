package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;
import java.util.List;

/**
 * This class implements an iterator of a List, 
 * where the element is fetched every step elements.
 */
public class StepIterator implements Iterator {
    
    List list;
    int index;
    int start;
    int stop;
    int step;
    
    /**
     * Constructs a new object that iterates the elements on
     * the list, jumping step elements every time.
     */
    public StepIterator(List list, int start, int stop, int step)
    {
        init(list, start, stop, step);
    }
    
    /**
     * Initializes all the record. Using this method to reinit the iterator.
     */
    public void init(List list, int start, int stop, int step)
    {
    	// A zero step would never move the cursor, so it is rejected.
    	if (step == 0) 
    		throw Exceptions.illegalArgument("set.CAN_err_step");
    	
        this.list = list;
        this.start = start;
        this.stop = stop;
        this.step = step;
        this.index = start-step;
    }
    
    /**
     * Returns true if the object has the next element available.
     */
    public boolean hasNext() {

        if (step > 0)
        {
            // For a positive step, stop is exclusive.
            if (index + step < stop) return true;
            return false;
        }
        else
        {
            // For a negative step, stop is inclusive: a position equal to stop is still returned.
            if (index + step >= stop) return true;
            return false;
        }
    }

    /**
     * Returns the next element of the list.
     */
    public Object next() {
        Debug.check(hasNext());
        
        index += step;
        return list.get(index);
    }

    /**
     * Removes the current element.
     */
    public void remove() 
    {
    	// Moving back one step makes the following next land on the removed position again, which
    	// holds the shifted element when step is 1.
    	list.remove(index);
    	index -= step;
    	if (step > 0) stop--;
    }
}
