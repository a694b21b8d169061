/*
 * Static helpers that do element-wise Collection work by hand through iterators, plus helpers that
 * treat a collection of collections as one group. The group helpers cast every element to
 * Collection, so a non-collection element raises ClassCastException. ReadOnlyCollection sends its
 * addAll, containsAll and removeAll through these helpers, so the work reaches that class's own
 * add, contains and remove.
 */
package edu.valtarix.set.odb4529;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionUtil {
    public static boolean containsAll(Collection collection, Collection subCollection) {
        Iterator it = subCollection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Returns at the first missing element; an empty subCollection gives true.
            if (!collection.contains(next)) {
                return false;
            }
        }
        return true;
    }

    public static boolean addAll(Collection collection, Collection subCollection) {
        boolean isAdded = false;
        Iterator it = subCollection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // There is no short circuit: every element is offered, and the result is true if any
            // add changed the collection.
            if (collection.add(next)) {
                isAdded = true;
            }
        }
        return isAdded;
    }

    public static boolean removeAll(Collection collection, Collection subCollection) {
        Iterator it = subCollection.iterator();
        boolean isRemoved = false;
        while (it.hasNext()) {
            Object next = it.next();
            // remove is called once for each element of subCollection, so with duplicates only
            // matching counts go: removing [a] from [a, a] leaves [a].
            if (collection.remove(next)) {
                isRemoved = true;
            }
        }
        return isRemoved;
    }

    public static int totalSize(Collection collections) {
        int totalSize = 0;
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            Collection currentCollection = (Collection) it.next();
            // The sum is kept as an int, so totals past Integer.MAX_VALUE wrap. For [a] and [b, c]
            // the result is 3.
            totalSize += currentCollection.size();
        }
        return totalSize;
    }

    public static boolean allEmpty(Collection collections) {
        Iterator it = collections.iterator();
        while (it.hasNext()) {
            Collection currentCollection = (Collection) it.next();
            if (!currentCollection.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsInAny(Collection collection, Object element) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Collection currentCollection = (Collection) it.next();
            if (currentCollection.contains(element)) {
                return true;
            }
        }
        return false;
    }

    public static Iterator[] iterators(Collection collections) {
        Iterator[] ret = new Iterator[collections.size()];
        Iterator it = collections.iterator();
        int i = 0;
        while (it.hasNext()) {
            Collection currentCollection = (Collection) it.next();
            ret[i] = currentCollection.iterator();
            ++i;
        }
        return ret;
    }
}
