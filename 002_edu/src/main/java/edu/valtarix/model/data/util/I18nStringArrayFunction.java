/*
 * Looks up a localized string array whose key is the first argument, using the locale from
 * TextCoder at call time; the result is returned as the lookup gives it.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.odb6850;
import edu.valtarix.text.TextCoder;
import edu.valtarix.util.I18nResource;

class I18nStringArrayFunction implements odb6850, odb7775 {
    private static final long serialVersionUID = -6096708210677368366L;
    public static final I18nStringArrayFunction INSTANCE = new I18nStringArrayFunction();

    public Object invoke(Object target, Object args) {
        Object[] params = (Object[]) args;
        if (params == null || params.length == 0) {
            return null;
        }
        String s = Coercions.toString(params[0], null);
        if (s == null) {
            return null;
        }
        // Both branches make the same lookup with a null second argument, so arguments after the
        // key do not change the result.
        if (params.length == 1) {
            Object t = I18nResource.getStringArray(s, null, TextCoder
                    .getLocale());
            return t;
        }
        Object t = I18nResource
                .getStringArray(s, null, TextCoder.getLocale());
        return t;
    }
}
