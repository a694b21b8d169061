/*
 * Reads the first element of an argument array, giving null when the array is null or empty, and
 * wraps that element as a variant.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;

class ArgUtils {
    public static Object firstArg(Object args) {
        Object[] params = (Object[]) args;
        if (params == null)
            return null;
        else if (params.length <= 0)
            return null;
        return params[0];
    }

    public static IVariant firstArgVariant(Object args) {
        return Variant.valueOf(firstArg(args));
    }
}
