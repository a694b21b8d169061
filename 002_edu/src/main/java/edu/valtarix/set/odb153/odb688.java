package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * Yields every step-th element of an iterator from begin up to end (inclusive); the same as
 * IndexedIterator.
 */
public class odb688 extends IndexedIterator {

    public odb688(Iterator iterator, Number begin, Number end, Number step) {
        super(iterator, begin, end, step);
    }
}
