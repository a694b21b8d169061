package edu.valtarix.set.iterator;

/**
 * Iterates the elements of an array, primitive arrays included; the same as
 * edu.valtarix.set.odb153.ArrayIterator.
 */
public class ArrayIterator extends edu.valtarix.set.odb153.ArrayIterator {

    public ArrayIterator(Object array) {
        super(array);
    }
}
