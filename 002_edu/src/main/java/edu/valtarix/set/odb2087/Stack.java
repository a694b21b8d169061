/*
 * A stack backed by a list whose last element is the top, so push appends and pop removes from the
 * end. Lookups count from the top, and each variant taking def returns def where the plain one
 * throws EmptyStackException.
 */
package edu.valtarix.set.odb2087;

import java.util.ArrayList;
import java.util.EmptyStackException;

public class Stack extends ArrayList implements StackOps {

    private static final long serialVersionUID = 4879425786106927559L;

    public Stack() {
        super();
    }

    public void push(Object o) {
        add(o);
    }

    public Object pop() {
        int n = size();
        if (n<=0) throw new EmptyStackException();
        return remove(n-1);
    }

    public Object pop(Object def) {
        int n = size();
        if (n<=0) return def;
        return remove(n-1);
    }

    public Object peek(int i) {
        // i counts down from the top: with size 3, i=0 reads index 2, and i=3 gives j=-1, an
        // empty-stack error.
        int j = size()-i-1;
        if (j<0) throw new EmptyStackException();
        return get(j);
    }

    public Object peek(int i, Object def) {
        int j = size()-i-1;
        if (j<0) return def;
        return get(j);
    }

    public Object peek() {
        return peek(0);
    }

    public Object peek(Object def) {
        return peek(0,def);
    }

    /**
     * Returns the 1-based distance from the top to the nearest match, or -1; null is matched by
     * ==, anything else by equals.
     */
    public int search(Object o) {
        int i = size()-1;
        if (o==null) {
            int n = 1;
            while (i>=0) {
                Object c = get(i);
                if (c==null) return n;
                i--;
                n++;
            }
        }
        else {
            int n = 1;
            while (i>=0) {
                Object c = get(i);
                if (o.equals(c)) return n;
                i--;
                n++;
            }
        }
        return -1;
    }

}
