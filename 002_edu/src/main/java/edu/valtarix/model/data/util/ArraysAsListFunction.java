/*
 * Turns an argument array into a list: a null array gives null, otherwise the result is the
 * fixed-size list view backed by that array, so writes through it change the array.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

import java.util.Arrays;

class ArraysAsListFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = 2391534873357096911L;
    public static final ArraysAsListFunction INSTANCE = new ArraysAsListFunction();

    public Object invoke(Object target, Object args) {
        if (args == null)
            return null;
        else {
            return Arrays.asList((Object[]) args);
        }
    }

}
