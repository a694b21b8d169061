/*
 * Builds a URL string from a base expression plus URL-encoded name and value pairs, and stores it
 * in a variable. Each entry of params is an Object array: a key at index 0, either a literal or an
 * expression, and a value expression at index 1.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.text.TextCoder;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UrlParamAction extends odb3289 {

    private static final long serialVersionUID = -1111402027909936008L;

    String varName;
    odb841 expr;
    List params;

    public UrlParamAction(String varName, odb841 expr, List params) {
        Debug.check(varName);
        Debug.check(expr);
        this.varName = varName;
        this.expr = expr;
        this.params = params;
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        Map vars = args.getVars();
        Object o = expr.evaluate(vars);
        // A null base becomes the empty string, so with no params the variable is set to an empty
        // string.
        String s = o == null ? "" : o.toString();
        if (params != null && params.size() > 0) {
            if (s.indexOf('?') < 0)
                s += '?';
            int n = params.size();
            for (int i = 0; i < n; i++) {
                // Every pair is preceded by '&', even right after a freshly added '?'. For
                // example, base "list.do" with id=5 gives "list.do?&id=5", and base "a?x=1" gives
                // "a?x=1&id=5". A null key or value leaves its side of '=' empty.
                s += '&';
                Object[] param = (Object[]) params.get(i);
                Object key = param[0];
                if (key instanceof odb841)
                    key = ((odb841) key).evaluate(vars);
                if (key != null)
                    s += TextCoder.encodeURL(key.toString());
                s += '=';
                Object v = ((odb841) param[1]).evaluate(vars);
                if (v != null)
                    s += TextCoder.encodeURL(v.toString());
            }
        }
        vars.put(varName, s);
    }

    public Object clone() {
        try {
            return new UrlParamAction(varName, (odb841) expr.clone(),
                    odb3310.odb8451(params));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
