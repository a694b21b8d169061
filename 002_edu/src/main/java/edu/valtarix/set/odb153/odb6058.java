package edu.valtarix.set.odb153;

/**
 * Iterates the elements of an array at the given indexes; the same as IndexedArrayIterator.
 */
public class odb6058 extends IndexedArrayIterator {

    public odb6058(Object[] array, int[] indexes)
    {
        super(array, indexes);
    }
}
