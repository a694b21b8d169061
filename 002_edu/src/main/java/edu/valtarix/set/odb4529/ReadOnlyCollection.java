/*
 * Base collection whose mutators and core queries throw Exceptions.notAllowed(); subclasses
 * override the queries they can answer. addAll, containsAll and removeAll loop through
 * CollectionUtil over this object's own add, contains and remove.
 */
package edu.valtarix.set.odb4529;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Collection;
import java.util.Iterator;

public class ReadOnlyCollection implements Collection {
    public boolean add(Object e) {
        throw Exceptions.notAllowed();
    }

    public boolean addAll(Collection c) {
        // Any non-empty c reaches add and throws; an empty c returns false.
        return CollectionUtil.addAll(this, c);
    }

    public void clear() {
        throw Exceptions.notAllowed();
    }

    public boolean contains(Object element) {
        throw Exceptions.notAllowed();
    }

    public boolean containsAll(Collection c) {
        return CollectionUtil.containsAll(this, c);
    }

    public boolean isEmpty() {
        // Built on size(), so a subclass that overrides only size() gets a working isEmpty.
        return this.size() > 0 ? false : true;
    }

    public Iterator iterator() {
        throw Exceptions.notAllowed();
    }

    public boolean remove(Object o) {
        throw Exceptions.notAllowed();
    }

    public boolean removeAll(Collection c) {
        return CollectionUtil.removeAll(this, c);
    }

    public boolean retainAll(Collection c) {
        throw Exceptions.notAllowed();
    }

    public int size() {
        throw Exceptions.notAllowed();
    }

    public Object[] toArray() {
        // Needs both size() and toArray(Object[]) overridden; with this class's versions it
        // throws.
        Object[] elements = new Object[this.size()];
        return this.toArray(elements);
    }

    public Object[] toArray(Object[] a) {
        throw Exceptions.notAllowed();
    }
}
