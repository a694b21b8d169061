/*
 * Sets a property on an object held in a variable map. The name expression picks the variable, the
 * property expression picks the property, and the value expression supplies the value; the default
 * expression is used when that value evaluates to null. The scope string chooses the map the
 * target is looked up in.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2087.odb5629;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SetPropertyAction extends odb3289 implements odb8484 {

    private static final long serialVersionUID = 7354124479290217805L;

    odb841 nameExpr;
    odb841 propertyExpr;
    odb841 valueExpr;
    odb841 defaultExpr;
    String scope;

    public SetPropertyAction(odb841 nameExpr, odb841 propertyExpr, odb841 valueExpr, odb841 defaultExpr,
                             String scope) {
        Debug.check(nameExpr);
        Debug.check(propertyExpr);
        Debug.check(valueExpr);
        this.nameExpr = nameExpr;
        this.propertyExpr = propertyExpr;
        this.valueExpr = valueExpr;
        this.defaultExpr = defaultExpr;
        this.scope = scope;
    }

    @Override
    public Object clone() {
        return this;
    }

    @Override
    public void beanAction(odb865 args, IServiceContext context) {
        odb5629 actionArgs = (odb5629) args;
        Map vars = actionArgs.getVars();
        Object nameValue = nameExpr.evaluate(vars);
        // A null name, a missing target and a null property each raise their own coded error, so
        // none of them reaches setProperty.
        if (nameValue == null) {
            throw Exceptions.code("odb905.CAN_err_set_var_is_null");
        }
        String name = nameValue.toString();
        Object value = valueExpr.evaluate(vars);
        if (value == null && defaultExpr != null) {
            value = defaultExpr.evaluate(vars);
        }
        // Every expression is evaluated against the local vars even when scope is "base" or
        // "caller"; only the target lookup uses the chosen map. Any other scope value, null
        // included, falls back to vars.
        Map map = vars;
        if ("base".equals(scope))
            map = actionArgs.odb5630();
        else if ("caller".equals(scope))
            map = actionArgs.odb5631();
        Object target = map.get(name);
        if (target == null) {
            throw Exceptions.code("odb905.CAN_err_set_action_null_target");
        }
        String property = Coercions.toString(propertyExpr.evaluate(vars), null);
        if (property == null) {
            throw Exceptions.code("odb905.CAN_err_set_action_null_property");
        }
        odb2523.setProperty(target, property, value);
    }
}
