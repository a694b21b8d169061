/*
 * Compares exactly two arguments as strings and returns Boolean.TRUE or Boolean.FALSE; any other
 * count throws a coded exception with the arguments as parameter.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;

class StringEqualsFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = 6184203532301865138L;
    public static final StringEqualsFunction INSTANCE = new StringEqualsFunction();

    public Object invoke(Object target, Object args) {
        return invoke((Object[]) args);
    }

    public Object invoke(Object[] args) {
        if (args == null || args.length != 2) {
            throw Exceptions.code("data.CAN_err_string_equals_args_count").param(
                    args);
        }
        String arg1 = Coercions.toString(args[0], null);
        String arg2 = Coercions.toString(args[1], null);
        // Values that both convert to null compare equal, while one null side gives FALSE;
        // otherwise String.equals decides, so case matters.
        boolean b = (arg1 == null) ? (arg2 == null) : arg1.equals(arg2);
        return (b) ? Boolean.TRUE : Boolean.FALSE;
    }
}
