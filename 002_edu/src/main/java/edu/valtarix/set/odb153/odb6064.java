package edu.valtarix.set.odb153;

import java.util.List;

/**
 * Iterates the elements of a list at the given indexes; the same as IndexedListIterator.
 */
public class odb6064 extends IndexedListIterator {

    public odb6064(List list, int[] indexes)
    {
        super(list, indexes);
    }
}
