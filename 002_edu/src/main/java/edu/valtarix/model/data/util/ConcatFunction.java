/*
 * Joins the string forms of all non-null arguments in order, with no separator; invoke only casts
 * its argument array and hands it to concat.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;

class ConcatFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = -2627776836579101621L;
    public static final ConcatFunction INSTANCE = new ConcatFunction();

    public Object invoke(Object target, Object args) {
        return concat((Object[]) args);
    }

    public static Object concat(Object[] args) {
        // Null or empty input gives null, not an empty string; for {"a", null, 2} the null is
        // skipped and the result is "a2".
        if (args == null || args.length <= 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, n = args.length; i < n; i++) {
            Object o = args[i];
            if (o != null) {
                sb.append(o);
            }
        }
        return sb.toString();
    }

}
