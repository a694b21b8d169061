/*
 * Looks up a localized message whose key is the first argument, using the locale from TextCoder at
 * call time; further arguments become format parameters.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;
import edu.valtarix.text.TextCoder;
import edu.valtarix.util.I18nResource;

class I18nMessageFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = -2288226490255637968L;
    public static final I18nMessageFunction INSTANCE = new I18nMessageFunction();

    public Object invoke(Object target, Object args) {
        Object[] params = (Object[]) args;
        if (params == null || params.length == 0) {
            return null;
        }
        String s = Coercions.toString(params[0], null);
        if (s == null) {
            return null;
        }
        if (params.length == 1) {
            return I18nResource.getString(s, s, TextCoder.getLocale());
        }
        // Parameters are the arguments after the key: for {"k", 1, 2} the array is {1, 2}; the key
        // is also passed as the second argument to the lookup.
        Object[] ps = new Object[params.length - 1];
        System.arraycopy(params, 1, ps, 0, params.length - 1);
        return I18nResource.format(s, ps, s, TextCoder.getLocale());
    }
}
