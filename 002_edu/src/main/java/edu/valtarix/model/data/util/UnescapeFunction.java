/*
 * Applies StringUtils.unescape to the string form of one value; null stays null, and the
 * one-argument check comes from UnaryFunction.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.util.StringUtils;

class UnescapeFunction extends UnaryFunction {
    private static final long serialVersionUID = 8145522799831973488L;

    public static final UnescapeFunction INSTANCE = new UnescapeFunction();

    public Object convert(Object value) {
        if (value == null) {
            return null;
        } else {
            return StringUtils.unescape(value.toString());
        }
    }

}
