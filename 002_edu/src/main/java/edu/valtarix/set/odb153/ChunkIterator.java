/*
 * Groups a wrapped iterator's elements into lists of up to size elements, one list per next call.
 * With padded set, a short final list is filled up with padValue. Example: source 1..5 with size 2
 * gives [1,2], [3,4], then [5] or [5, padValue].
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChunkIterator implements Iterator {

    Iterator iterator;
    int size;
    Object padValue;
    boolean padded;

    public ChunkIterator(Iterator iterator, int size, boolean padded, Object padValue) {
        super();
        Debug.check(iterator);
        Debug.check(size>1);
        this.iterator = iterator;
        this.size = size;
        this.padded = padded;
        this.padValue = padValue;
    }

    public boolean hasNext() {
        // Delegates to the source, so a new chunk starts only while the source still has an
        // element left.
        return iterator.hasNext();
    }

    public Object next() {
        List chunk = new ArrayList(size);
        int i=0;
        while (i<size && iterator.hasNext()) {
            chunk.add(iterator.next());
            i++;
        }
        if (padded) {
            while (i<size) {
                chunk.add(padValue);
                i++;
            }
        }
        return chunk;
    }

    public void remove() {
        throw Exceptions.notAllowed();
    }

}
