/*
 * Compares exactly two arguments as ints and returns Boolean.TRUE or Boolean.FALSE.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;

class IntEqualsFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = 8093831375678177032L;

    public static final IntEqualsFunction INSTANCE = new IntEqualsFunction();

    public Object invoke(Object target, Object args) {
        return invoke((Object[]) args);
    }

    public Object invoke(Object[] args) {
        // A null array or any count other than two throws a coded exception whose parameter is the
        // argument array, so one argument is an error, not a comparison with null.
        if (args == null || args.length != 2) {
            throw Exceptions.code("data.CAN_err_int_equals_args_count").param(
                    args);
        }
        // different defaults, so two unconvertible values never compare equal
        int arg1 = Coercions.toInt(args[0], Integer.MIN_VALUE);
        int arg2 = Coercions.toInt(args[1], Integer.MAX_VALUE);
        return (arg1 == arg2) ? Boolean.TRUE : Boolean.FALSE;
    }
}
