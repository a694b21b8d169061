package edu.valtarix.set.odb71;

/**
 * Array routines; each does what the ArrayUtil routine of the same meaning does.
 */
public final class odb6057 {
    /**
     * Replaces every element by its string form, in place; see ArrayUtil.stringifyElements.
     */
    public static void odb6075(Object[] array) {
        ArrayUtil.stringifyElements(array);
    }

    /**
     * A new array of the same component type holding from (inclusive) to to (exclusive); see
     * ArrayUtil.copyRange.
     */
    public static Object odb6062(Object array, int from, int to) {
        return ArrayUtil.copyRange(array, from, to);
    }
}
