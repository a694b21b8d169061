/*
 * Steps a Counter toward end by step, keeping its position in the index, current and count fields
 * inherited from RangeBase. hasNext looks one step ahead, next advances index and counts the step,
 * and size works out the element count from the bounds alone.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Counter;
import edu.valtarix.model.data.Sized;

import java.util.Iterator;

public class RangeIterator extends RangeBase implements Iterator, Sized {

    public RangeIterator(Number begin, Number end, Number step) {
        super();
        Debug.check(begin);
        Debug.check(end);
        Debug.check(step);
        // Only intValue of each Number is read, so a step of 0.5 counts as 0 here; hasNext relies
        // on this check to pick a direction.
        Debug.check(step.intValue()!=0);
        this.begin = begin;
        this.end = end;
        this.step = step;
        init();
        current = index;
    }

    public RangeIterator(int begin, int end, int step) {
        this(new Integer(begin), new Integer(end), new Integer(step));
    }

    public RangeIterator(int length) {
        // Covers 0 to length-1, so size() equals length; a length of 0 gives (-1-0)/1+1 = 0.
        this(0, length-1, 1);
    }

    //-Navigable---------------------------------------------------------------
    public boolean isLast() {
        return !hasNext();
    }

    //-Iterator----------------------------------------------------------------
    public boolean hasNext() {
        //compare current value with end value according to step
        int s = step.intValue();
        Counter i = (Counter) current;
        if (s>0) {
            if (i.intValue()+step.intValue()<=end.intValue()) {
                return true;
            }
            else {
                return false;
            }
        }
        //we are sure that step!=0 through debug assert earlier
        else {
            if (i.intValue()+step.intValue()>=end.intValue()) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    public Object next() {
        //inc and return index
        index.add(step.intValue());
        // The value handed out is the index object itself.
        current = index;
        count.add(1);
        return current;
    }

    public void remove() {
        throw Exceptions.notAllowed();
    }

    //-Sized-------------------------------------------------------------------
    public int size() {
        // Integer division truncates toward zero: 0..9 with step 3 gives 9/3+1 = 4 (0, 3, 6, 9),
        // and 10..1 with step -3 gives -9/-3+1 = 4.
        return (end.intValue()-begin.intValue())/step.intValue()+1;
    }
}
