package edu.valtarix.set.odb4529;

import java.util.Collection;
import java.util.List;

/**
 * Set operations used to compare two lists of values.
 */
public final class odb6208 {

    /**
     * Puts the elements of set1 missing from set2 into result1, and those of set2 missing from
     * set1 into result2; see SetOperations.symmetricDifference.
     */
    public static void odb4821(Collection set1, Collection set2, Collection result1, Collection result2) {
        SetOperations.symmetricDifference(set1, set2, result1, result2);
    }

    /**
     * The string forms of the elements, nulls kept; see SetOperations.toStringList.
     */
    public static List odb6170(Collection collection) {
        return SetOperations.toStringList(collection);
    }
}
