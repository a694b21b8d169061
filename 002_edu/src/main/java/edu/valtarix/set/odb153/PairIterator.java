/*
 * Iterates a key and then a value, as built from a map entry, with hasNext reporting two elements.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

public class PairIterator implements Iterator
{

    Object key, value;
    int index;
    
    public PairIterator(Object key, Object value)
    {
        this.key = key;
        this.value = value;
        // index is -1 before any element, 0 after the key and 1 after the value, which is when
        // hasNext turns false.
        this.index = -1;
    }

    public boolean hasNext()
    {
        if (index < 1) return true;
        return false;
    }

    public Object next()
    {
        index++;
        if (index == 0)
        {
            return key;
        }
        else
        {
            return value;
        }
    }

    public void remove()
    {
        throw Exceptions.notAllowed();
    }
    
}
