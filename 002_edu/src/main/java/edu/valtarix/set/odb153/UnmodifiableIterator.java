/*
 * Passes hasNext and next through to the wrapped iterator, while remove always throws, so elements
 * can be read but not deleted through this wrapper.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

/**
 * An Iterator that can read and cannot update.
 */
public class UnmodifiableIterator implements Iterator
{
    Iterator iterator;

    public UnmodifiableIterator(Iterator iterator)
    {
        this.iterator = iterator;
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public Object next()
    {
        return iterator.next();
    }

    /**
     * Throws UnsupportedOperationException.
     */
    public void remove()
    {
        throw Exceptions.notAllowed();
    }
}
