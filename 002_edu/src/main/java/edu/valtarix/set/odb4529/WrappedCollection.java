/*
 * Read-only view over one collection: queries and toArray go straight to it, and iterator wraps
 * its iterator in odb5661. Mutators stay those of ReadOnlyCollection, so add, remove, clear and
 * retainAll throw, and addAll or removeAll throw for any non-empty argument.
 */
package edu.valtarix.set.odb4529;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.odb5661;

import java.util.Collection;
import java.util.Iterator;

public class WrappedCollection extends ReadOnlyCollection {
    Collection collection;

    public WrappedCollection(Collection collection) {
        Debug.check(collection);
        this.collection = collection;
    }

    public int size() {
        return collection.size();
    }

    public boolean isEmpty() {
        return collection.isEmpty();
    }

    public boolean contains(Object o) {
        return collection.contains(o);
    }

    public Iterator iterator() {
        return new odb5661(collection.iterator());
    }


    public Object[] toArray() {
        return collection.toArray();
    }

    public Object[] toArray(Object[] a) {
        return collection.toArray(a);
    }

    public boolean containsAll(Collection c) {
        return collection.containsAll(c);
    }
}
