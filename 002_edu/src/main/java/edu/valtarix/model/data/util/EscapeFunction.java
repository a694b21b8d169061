/*
 * Applies StringUtils.escape to the string form of one value; null stays null, and the
 * one-argument check comes from UnaryFunction.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.util.StringUtils;

class EscapeFunction extends UnaryFunction {
    private static final long serialVersionUID = -7413586430644111220L;

    public static final EscapeFunction INSTANCE = new EscapeFunction();

    public Object convert(Object value) {
        if (value == null) {
            return null;
        } else {
            return StringUtils.escape(value.toString());
        }
    }
}
