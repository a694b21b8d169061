/*
 * Base for one-argument functions: invoke unwraps a one-element array for convert, while a
 * non-array argument reaches convert as is.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

abstract class UnaryFunction implements odb6850, odb7775 {
    public Object invoke(Object target, Object args) {
        if (args instanceof Object[]) {
            Object[] params = (Object[]) args;
            // An array of any other length, even zero, throws with its length as parameter.
            if (params.length != 1)
                throw Exceptions.code("data.CAN_err_invalid_arg_count").param(
                        params.length);
            args = params[0];
        }
        return convert(args);
    }

    public abstract Object convert(Object value);
}
