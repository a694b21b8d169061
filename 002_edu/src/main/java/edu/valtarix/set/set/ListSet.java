/*
 * Presents a List as a Set by passing contains, isEmpty, size and iterator to static helpers of
 * odb5664, with the iterator wrapped in odb5663.
 */
package edu.valtarix.set.set;

import edu.valtarix.global.Debug;
import edu.valtarix.set.list.odb5664;
import edu.valtarix.set.odb153.odb5663;

import java.util.Iterator;
import java.util.List;

/**
 * a set can convert a list to a set
 */
public class ListSet extends BaseSet {
    /**
     * The list reference is kept, not copied, so later changes to the list show through this set.
     */
    private final List list;

    public ListSet(List list) {
        Debug.check(list);
        this.list = list;
    }

    public boolean contains(Object o) {
        return odb5664.odb5665(list, o);
    }

    public boolean isEmpty() {
        return odb5664.odb5666(list);
    }

    public Iterator iterator() {
        return new odb5663(odb5664.odb5667(list));
    }

    public int size() {
        return odb5664.odb5668(list);
    }
}
