package edu.valtarix.set.odb4529;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SetOperations {
    /**
     * An instance method, unlike the rest. It adds every array element, duplicates included, and
     * returns the same collection passed in.
     */
    public Collection addAll(Collection collection, Object[] array) {
        int n = array.length;
        for (int i = 0; i < n; i++) {
            collection.add(array[i]);
        }
        return collection;
    }

    /**
     * Adds a member to a set.
     *
     * @param set     The set to be changed
     * @param element The element to be added
     * @return True if the element was added to the set
     */
    public static boolean addIfAbsent(Collection set, Object element) {
        // The contains check keeps a duplicate out even when add would accept one, as with a List.
        if (!set.contains(element)) {
            return set.add(element);
        } else {
            return false;
        }
    }

    /**
     * True if at least one array element was newly added.
     */
    public static boolean addAllIfAbsent(Collection set, Object[] array) {
        boolean isAdded = false;
        int n = array.length;
        for (int i = 0; i < n; i++) {
            if (addIfAbsent(set, array[i])) {
                isAdded = true;
            }
        }
        return isAdded;
    }

    /**
     * Same rule as addIfAbsent, applied to each element of subSet.
     */
    public static boolean addAllIfAbsent(Collection set, Collection subSet) {
        boolean isAdded = false;
        Iterator it = subSet.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (set.contains(element)) {
                continue;
            } else {
                if (set.add(element)) {
                    isAdded = true;
                }
            }
        }
        return isAdded;
    }

    public static void intersect(Collection set, Collection other, Collection ret) {
        // Result order follows other. ret is only appended to, never cleared, so earlier contents
        // stay. Duplicates in other repeat in ret if ret accepts them.
        Iterator it = other.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (set.contains(element)) {
                ret.add(element);
            }
        }
    }

    /**
     * <tt>subtract(a, b)</tt> results in elements inside <tt>a</tt> but not inside <tt>b</tt>
     *
     * @param set1 the first operand
     * @param set2 the second operand
     * @param ret  the result
     */
    public static void subtract(Collection set1, Collection set2, Collection ret) {
        // Order follows set1. ret is only appended to.
        Iterator it = set1.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (!set2.contains(element)) {
                ret.add(element);
            }
        }
    }

    /**
     * Unite two sets, the result is in ret<br>
     * ret is supposed to be EMPTY when calling this method<br>
     *
     * @param set1 the first operand
     * @param set2 the second operand
     * @param ret  the result
     */
    public static void union(Collection set1, Collection set2, Collection ret) {
        // set1 is copied as-is, duplicates kept. Then set2 adds only what ret lacks. Example:
        // [a,b] and [b,c] give [a,b,c].
        ret.addAll(set1);
        addAllIfAbsent(ret, set2);
    }

    public static void symmetricDifference(Collection set1, Collection set2, Collection result) {
        // Both differences go into result: set1 minus set2 first, then set2 minus set1. Example:
        // [a,b] and [b,c] give [a,c].
        subtract(set1, set2, result);
        subtract(set2, set1, result);
    }

    public static void symmetricDifference(Collection set1, Collection set2, Collection result1, Collection result2) {
        subtract(set1, set2, result1);
        subtract(set2, set1, result2);
    }

    public static List toStringList(Collection collection) {
        // A null collection gives null. Null elements stay null rather than becoming "null".
        if (collection == null) {
            return null;
        }
        List ret = new ArrayList(collection.size());
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            Object nextElement = it.next();
            ret.add(nextElement == null ? null : nextElement.toString());
        }
        return ret;
    }
}
