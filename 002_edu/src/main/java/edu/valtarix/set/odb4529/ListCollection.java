/*
 * Presents a list of collections as one read-only collection: contains searches every member
 * collection, while size, isEmpty and iterator are computed by odb5664 helpers over the list.
 * Mutators come from ReadOnlyCollection.
 */
package edu.valtarix.set.odb4529;

import edu.valtarix.global.Debug;
import edu.valtarix.set.list.odb5664;
import edu.valtarix.set.odb153.odb5663;

import java.util.Iterator;
import java.util.List;

public class ListCollection extends ReadOnlyCollection {
    public boolean contains(Object element) {
        return CollectionUtil.containsInAny(list, element);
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

    public ListCollection(List list) {
        Debug.check(list);
        this.list = list;
    }

    private final List list;
}
