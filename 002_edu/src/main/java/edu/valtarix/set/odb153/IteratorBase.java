package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IHandler;

import java.util.Iterator;

/**
 * Delegating iterator that hands every element returned by next to a handler before returning
 * it.
 */
public class IteratorBase extends DelegatingIterator {

    protected IHandler handler;

    public IteratorBase(Iterator iterator, IHandler handler) {
        super(iterator);
        Debug.check(handler);
        this.handler = handler;
    }

    public Object next() {
        Object value = super.next();
        handler.handle(value);
        return value;
    }
}
