package edu.valtarix.set.odb71;

import edu.valtarix.global.Debug;

import java.lang.reflect.Array;

public final class ArrayUtil {
    /**
     * Replaces elements in place. The array's runtime type must accept String, or, for example, an
     * Integer[] throws ArrayStoreException.
     */
    public static void stringifyElements(Object[] array) {
        if (array == null) {
            return;
        }
        int n = array.length;
        for (int i = 0; i < n; i++) {
            Object obj = array[i];
            array[i] = obj == null ? null : obj.toString();
        }
    }

    public static int indexOf(Object[] array, Object target) {
        Debug.check(array);
        int n = array.length;
        // A null target matches only null entries. Otherwise target.equals decides, so null
        // entries never match a non-null target.
        if (target == null) {
            for (int i = 0; i < n; i++) {
                if (array[i] == null)
                    return i;
            }
        } else {
            for (int i = 0; i < n; i++) {
                if (target.equals(array[i]))
                    return i;
            }
        }

        // Not found, including for an empty array.
        return -1;
    }

    /**
     * The result is parallel to targets. Each entry is the first matching index, or -1.
     */
    public static int[] indexOf(Object[] array, Object[] targets) {
        Debug.check(array);
        Debug.check(targets);

        int n = targets.length;
        int[] indices = new int[n];
        for (int i = 0; i < n; i++) {
            indices[i] = indexOf(array, targets[i]);
        }

        return indices;
    }

    /**
     * @param array a primitive array or an Object array.
     * @param from  start index, inclusive
     * @param to    end index, exclusive
     * @return a new array of the same component type holding the range
     */
    public static Object copyRange(Object array, final int from, final int to) {
        // Requires from <= to <= length. A negative from fails in System.arraycopy. The component
        // type is kept, so copyRange(int[]{1,2,3,4}, 1, 3) gives int[]{2,3}.
        Debug.check(to >= from);
        Debug.check(to <= Array.getLength(array));

        int n = to - from;
        Object newArray = Array.newInstance(array.getClass().getComponentType(), n);
        System.arraycopy(array, from, newArray, 0, n);
        return newArray;
    }

    public static Object[] copyOf(Object[] array) {
        if (array == null)
            return null;

        // The copy keeps the runtime type, so copying a String[] returns a String[].
        return (Object[]) ArrayUtil.copyRange(array, 0, array.length);
    }

    /**
     * Joins the elements with commas, e.g. a,b,c,d
     *
     * @param array primitive array or an Object array
     * @return null if array is null
     */
    public static String join(Object array) {
        // Array.get boxes primitives, and null elements print as "null". An empty array gives "".
        // Example: int[]{1,2,3} gives "1,2,3".
        if (array == null)
            return null;

        StringBuffer ret = new StringBuffer();
        int n = Array.getLength(array);
        for (int i = 0; i < n; i++) {
            ret.append(Array.get(array, i));
            if (i != n - 1) {
                ret.append(',');
            }
        }
        return ret.toString();
    }

    /**
     * Create a new Array by appending element 'o' to array 'a'
     *
     * @param a array
     * @param o an Object
     * @return a new Object[]
     */
    public static Object[] append(Object[] a, Object o) {
        int len = a.length;
        // The result is always Object[], whatever a's runtime type, so casting it to String[]
        // throws ClassCastException.
        Object[] newArray = new Object[len + 1];
        System.arraycopy(a, 0, newArray, 0, len);

        newArray[len] = o;

        return newArray;
    }

    public static Object[] prepend(Object[] a, Object o) {
        int len = a.length;
        Object[] newArray = new Object[len + 1];
        // Shifts every element right by one to free slot 0 for o.
        System.arraycopy(a, 0, newArray, 1, len);

        newArray[0] = o;
        return newArray;
    }

    public static Object[] concat(Object[] array1, Object[] array2) {
        int len1 = array1.length;
        int len2 = array2.length;
        // array1's elements come first, then array2's.
        Object[] newArray = new Object[len1 + len2];
        System.arraycopy(array1, 0, newArray, 0, len1);
        System.arraycopy(array2, 0, newArray, 0 + len1, len2);
        return newArray;
    }
}
