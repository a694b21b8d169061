package edu.valtarix.set.odb4529;

import java.util.Collection;

/**
 * Bulk operations done element by element through the collection's own contains, add and
 * remove, so a collection that overrides those keeps its rules; see CollectionUtil.
 */
public class CollectionUtils {
    public static boolean containsAll(Collection collection, Collection subCollection) {
        return CollectionUtil.containsAll(collection, subCollection);
    }

    public static boolean addAll(Collection collection, Collection subCollection) {
        return CollectionUtil.addAll(collection, subCollection);
    }

    public static boolean removeAll(Collection collection, Collection subCollection) {
        return CollectionUtil.removeAll(collection, subCollection);
    }
}
