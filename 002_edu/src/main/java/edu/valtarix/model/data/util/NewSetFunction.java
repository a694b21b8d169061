/*
 * Creates a fresh HashSet from the first argument: none or null gives an empty set, and an array
 * or Collection gives its elements with duplicates merged; other values throw a coded exception.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

class NewSetFunction extends FactoryFunction {
    private static final long serialVersionUID = 1564512051399354436L;
    public static final NewSetFunction INSTANCE = new NewSetFunction();

    protected Object createObject(Object arg) {
        if (arg == null) {
            return new HashSet();
        } else {
            if (arg instanceof Object[])
                return new HashSet(Arrays.asList((Object[]) arg));
            else if (arg instanceof Collection) {
                return new HashSet((Collection) arg);
            } else
                throw Exceptions.code("func.CAN_err_new_set_invalid_arg").param(
                        arg);
        }

    }

}
