package edu.valtarix.set.iterator;

/**
 * Yields one value exactly once; the same as edu.valtarix.set.odb153.SingleIterator.
 */
public class SingleIterator extends edu.valtarix.set.odb153.SingleIterator {

    public SingleIterator(Object value) {
        super(value);
    }
}
