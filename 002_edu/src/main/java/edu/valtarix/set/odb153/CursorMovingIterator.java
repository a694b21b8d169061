package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;

import java.util.Iterator;

/**
 * An iterator wrapper that moves an IterationCounter on with each element it hands out.
 */
public final class CursorMovingIterator extends DelegatingIterator {

    IterationCounter cursor;

    public CursorMovingIterator(Iterator iterator, IterationCounter cursor) {
        super(iterator);
        Debug.check(cursor);
        this.cursor = cursor;
    }

    public Object next() {
        Object value = super.next();
        // The cursor advances only after super.next returns, so it stays in step with the elements
        // handed out.
        cursor.moveNext();
        return value;
    }

}
