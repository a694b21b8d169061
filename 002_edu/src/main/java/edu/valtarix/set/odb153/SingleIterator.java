/*
 * Yields one value: hasNext is true until the first next call, and next clears pending and returns
 * the value on every call.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

public class SingleIterator implements Iterator {

    boolean pending = true;
    Object value;

    public SingleIterator(Object value) {
        super();
        this.value = value;
    }

    public boolean hasNext() {
        return pending;
    }

    public Object next() {
        pending = false;
        return value;
    }

    public void remove() {
        throw Exceptions.notAllowed();
    }
}
