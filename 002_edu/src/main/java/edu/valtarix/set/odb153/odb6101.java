package edu.valtarix.set.odb153;

/**
 * Iterates an array from start (inclusive) to end (exclusive); the same as ArrayRangeIterator.
 */
public class odb6101 extends ArrayRangeIterator {

    public odb6101(Object[] array, int start, int end)
    {
        super(array, start, end);
    }
}
