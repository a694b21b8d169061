package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * An iterator that reads through to another one and cannot remove; the same as
 * UnmodifiableIterator.
 */
public class odb5661 extends UnmodifiableIterator
{
    public odb5661(Iterator iterator)
    {
        super(iterator);
    }
}
