package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

/**
 * Yields every step-th element of the wrapped iterator, starting after begin elements have been
 * skipped. With an end set, it stops once index plus step would pass end.
 */
public class IndexedIterator extends RangeBase implements Iterator {

    Iterator iterator;

    /**
     * Elements still to be skipped. They are skipped only when the next element is asked for, so
     * that remove right after next reaches the element that next returned.
     */
    int skip;

    public IndexedIterator(Iterator iterator, Number begin,
                                           Number end, Number step) {
        super(begin, end, step);
        Debug.check(iterator);
        this.iterator = iterator;
        // Steps of zero or less would never advance the wrapped iterator, so they are rejected.
        if (this.step.intValue()<=0) {
            throw Exceptions.code("set.CAN_err_step_must_be_positive")
                                 .param(this.step);
        }
        // The first begin elements are consumed here. The first next then returns the element at
        // position begin, or nothing if the source is shorter.
        int i = this.begin.intValue();
        if (i<0) {
            throw Exceptions.code("set.CAN_err_begin_must_not_be_negative")
                                 .param(this.begin);
        }
        for (; i>0 && iterator.hasNext(); i--) {
            iterator.next();
        }
    }

    //-Navigable---------------------------------------------------------------
    public boolean isLast() {
        return !hasNext();
    }

    //-Iterator----------------------------------------------------------------
    public boolean hasNext() {
        skip();
        if (!iterator.hasNext()) {
            return false;
        }
        // A null end means no upper bound, and only the wrapped iterator limits the run.
        if (end!=null) {
            if ((index.intValue()+step.intValue())>end.intValue()) {
                return false;
            }
        }
        return true;
    }

    public Object next() {
        skip();
        current = iterator.next();
        int n = step.intValue();
        index.add(n);
        count.add(1);
        // The returned element already took one position, so step-1 more are skipped. With begin 0
        // and step 3, positions 0, 3 and 6 are returned.
        skip = n-1;
        return current;
    }

    void skip() {
        for (; skip>0 && iterator.hasNext(); skip--) {
            iterator.next();
        }
    }

    public void remove() {
        // Once hasNext has skipped past the returned element, the wrapped iterator cannot reach it.
        if (skip<step.intValue()-1) {
            throw new IllegalStateException();
        }
        iterator.remove();
    }
}
