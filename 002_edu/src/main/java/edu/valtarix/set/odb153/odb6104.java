package edu.valtarix.set.odb153;

import java.util.List;

/**
 * Iterates a list from start (inclusive) to end (exclusive); the same as ListRangeIterator.
 */
public class odb6104 extends ListRangeIterator {

    public odb6104(List list, int start, int end)
    {
        super(list, start, end);
    }
}
