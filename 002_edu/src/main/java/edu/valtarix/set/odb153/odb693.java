package edu.valtarix.set.odb153;

/**
 * Counts from begin to end (inclusive) by step; the same as RangeIterator.
 */
public class odb693 extends RangeIterator {

    public odb693(Number begin, Number end, Number step) {
        super(begin, end, step);
    }
}
