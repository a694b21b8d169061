/*
 * Forwards every Collection method to whatever delegate() returns, so a subclass only supplies the
 * backing collection. delegate() is called anew for each method, so the backing collection may
 * change between calls. equals and hashCode are not overridden and stay identity-based.
 */
package edu.valtarix.set.odb4529;

import java.util.Collection;
import java.util.Iterator;

public abstract class DelegatingCollection implements Collection {
    /**
     * Must not return null, or every forwarded call fails with NullPointerException.
     */
    protected abstract Collection delegate();

    public int size() {
        return this.delegate().size();
    }

    public boolean isEmpty() {
        return this.delegate().isEmpty();
    }

    public boolean contains(Object o) {
        return this.delegate().contains(o);
    }


    public Iterator iterator() {
        return this.delegate().iterator();
    }

    public Object[] toArray() {
        return this.delegate().toArray();
    }

    public Object[] toArray(Object[] a) {
        return this.delegate().toArray(a);
    }

    public boolean add(Object o) {
        return this.delegate().add(o);
    }

    public boolean remove(Object o) {
        return this.delegate().remove(o);
    }


    public boolean containsAll(Collection c) {
        return this.delegate().containsAll(c);
    }

    public boolean addAll(Collection c) {
        return this.delegate().addAll(c);
    }

    public boolean retainAll(Collection c) {
        return this.delegate().retainAll(c);
    }

    public boolean removeAll(Collection c) {
        return this.delegate().removeAll(c);
    }

    public void clear() {
        this.delegate().clear();
    }
}
