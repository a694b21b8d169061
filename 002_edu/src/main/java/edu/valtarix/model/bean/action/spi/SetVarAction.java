/*
 * Assigns an expression's value to a named variable in the map that scope picks, and falls back to
 * a default expression when the value is null.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2087.odb5629;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SetVarAction extends odb3289 implements odb8484 {

    private static final long serialVersionUID = 8938484667052176176L;
    String varName;
    odb841 valueExpr;
    odb841 defaultExpr;
    String scope;

    public SetVarAction(String varName, odb841 valueExpr, odb841 defaultExpr, String scope) {
        Debug.check(varName);
        Debug.check(valueExpr);
        this.varName = varName;
        this.valueExpr = valueExpr;
        this.defaultExpr = defaultExpr;
        this.scope = scope;
    }

    // Clones the value and default expressions so the copy does not share them; a checked
    // exception from clone passes through rethrow unchanged.
    public Object clone() {
        try {
            return new SetVarAction(varName, (odb841) valueExpr.clone(), defaultExpr == null ? null
                    : (odb841) defaultExpr.clone(), scope);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        odb5629 actionArgs = (odb5629) args;
        Map vars = actionArgs.getVars();
        Object value = valueExpr.evaluate(vars);
        if (value == null && defaultExpr != null)
            value = defaultExpr.evaluate(vars);
        // "base" and "caller" pick the maps from odb5630 and odb5631, and any other scope, null
        // included, writes to the local vars. A null result is still stored: when the value and
        // the default are both null, null goes under varName.
        Map map = vars;
        if ("base".equals(scope))
            map = actionArgs.odb5630();
        else if ("caller".equals(scope))
            map = actionArgs.odb5631();
        map.put(varName, value);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
