package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;

import java.util.Iterator;

public final class CursorIterator extends IteratorWrapper {

    Cursor cursor;

    public CursorIterator(Iterator iterator, Cursor cursor) {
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
