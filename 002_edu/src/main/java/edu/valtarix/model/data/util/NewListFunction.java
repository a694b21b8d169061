/*
 * Creates a fresh ArrayList from the first argument: none or null gives an empty list, an array or
 * Collection gives a copy of its elements, and any other value throws a coded exception with that
 * value as parameter.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

class NewListFunction extends FactoryFunction {
    private static final long serialVersionUID = -8586835803875170848L;
    public static final NewListFunction INSTANCE = new NewListFunction();

    protected Object createObject(Object arg) {
        if (arg == null) {
            return new ArrayList();
        } else {
            if (arg instanceof Object[])
                return new ArrayList(Arrays.asList((Object[]) arg));
            else if (arg instanceof Collection) {
                return new ArrayList((Collection) arg);
            } else
                throw Exceptions.code("func.CAN_err_new_list_invalid_arg").param(
                        arg);
        }

    }
}
