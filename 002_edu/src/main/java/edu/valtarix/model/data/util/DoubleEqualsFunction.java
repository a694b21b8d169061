/*
 * Compares exactly two arguments as doubles and returns Boolean.TRUE or Boolean.FALSE; any other
 * argument count throws a coded exception with the arguments as its parameter.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;

class DoubleEqualsFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = 796757495036692035L;

    public static final DoubleEqualsFunction INSTANCE = new DoubleEqualsFunction();

    public Object invoke(Object target, Object args) {
        return invoke((Object[]) args);
    }

    public Object invoke(Object[] args) {
        if (args == null || args.length != 2) {
            throw Exceptions.code("data.CAN_err_double_equals_args_count").param(
                    args);
        }
        // Each side hands a different fallback to Coercions, so if both fallbacks are used the
        // result is FALSE; the test is plain ==, with no tolerance.
        double arg1 = Coercions.toDouble(args[0], Double.MIN_VALUE);
        double arg2 = Coercions.toDouble(args[1], Double.MAX_VALUE);
        return (arg1 == arg2) ? Boolean.TRUE : Boolean.FALSE;
    }
}
