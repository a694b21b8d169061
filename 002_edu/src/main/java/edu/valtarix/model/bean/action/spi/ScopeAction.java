/*
 * Filter that enters a scope in evaluate and leaves it in exit. evaluate evaluates its expression
 * over the current vars, requires a Map, pushes it onto the ScopedArgs and publishes it as thisObj
 * in the base vars. exit pops the scope and restores thisObj from the earlier value, which is
 * saved as an attribute keyed by this filter instance. evaluate returns false after entering the
 * scope.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.AbstractFilter;
import edu.valtarix.model.bean.action.odb881.spi.ScopeHook;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2087.ScopedArgs;

import java.util.Map;

import lombok.SneakyThrows;

public class ScopeAction extends AbstractFilter implements ScopeHook {
    private static final long serialVersionUID = -4311966227062846835L;
    Expression expr;

    public ScopeAction(String position, Expression expr) {
        super(position);

        Debug.check(expr);

        this.expr = expr;
    }

    @SneakyThrows
    public Object clone() {
        return new ScopeAction(position, (Expression) expr.clone());
    }

    @Override
    public boolean evaluate(ActionArgs args, IServiceContext context) {
        // The args must be ScopedArgs; any other type fails this cast.
        ScopedArgs scopedArgs = (ScopedArgs) args;
        Map vars = scopedArgs.getVars();

        Debug.check(vars);

        Object o = expr.evaluate(vars);

        // A null result also fails this check because null is no instance of Map; the error
        // carries the value that was found.
        if (!(o instanceof Map)) {
            throw Exceptions.code("odb905.CAN_err_invalid_scope_object")
                .param(o);
        }

        scopedArgs.push((Map) o, null);

        // put returns the value thisObj had before, or null when the key was absent.
        Object thisObj = scopedArgs.getBaseVars().put("thisObj", o);

        // remember the previous value so that exit can restore it
        args.setAttribute(this, thisObj);

        return false;
    }

    @Override
    public void prepare(ActionArgs args, IServiceContext context) {
    }

    public void exit(ActionArgs args, IServiceContext context) {
        ScopedArgs scopedArgs = (ScopedArgs) args;

        scopedArgs.pop();

        Object thisObj = args.removeAttribute(this);
        // A saved null cannot be told apart from an absent key. Example: entering with thisObj A
        // saves A, and exit puts A back; entering with no thisObj saves null, and exit removes the
        // key.
        if (thisObj != null) {
            scopedArgs.getBaseVars().put("thisObj", thisObj);
        } else {
            scopedArgs.getBaseVars().remove("thisObj");
        }
    }
}
