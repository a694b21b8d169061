package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * Travels the elements of every collection given by the iterator, one collection after
 * another; the same as FlatIterator.
 */
public class odb4539 extends FlatIterator
{
    public odb4539(Iterator iterator)
    {
        super(iterator);
    }
}
