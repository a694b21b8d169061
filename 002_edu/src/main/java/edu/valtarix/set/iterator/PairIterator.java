package edu.valtarix.set.iterator;

/**
 * Iterates two values, the key and then the value; the same as
 * edu.valtarix.set.odb153.PairIterator.
 */
public class PairIterator extends edu.valtarix.set.odb153.PairIterator {

    public PairIterator(Object key, Object value) {
        super(key, value);
    }
}
