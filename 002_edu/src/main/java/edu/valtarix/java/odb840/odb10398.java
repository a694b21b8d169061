package edu.valtarix.java.odb840;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.ExpressionFunction;
import edu.valtarix.model.data.IFunction;
import edu.valtarix.model.data.util.FunctionRegistry;

import java.util.Map;

/**
 * A call f(args) that ExpressionParser reads after a name or another expression. make binds the
 * built-in forms (nvl, snvl, iif, eval, exists, resolve) and the operators of FunctionRegistry when
 * the expression is built; any other call looks its function up on each evaluation, through
 * FunctionReference.getFunction for a plain name, and invokes it with a null target.
 */
public class odb10398 extends FunctionExpression
{
    private static final long serialVersionUID = 1L;

    public static Expression make(Expression parent, Expression args)
    {
        if (parent instanceof VariableExpression)
        {
            String token = ((VariableExpression) parent).getToken();
            if (token.equals("nvl"))
                return new NvlFunction(parent, args);
            if (token.equals("snvl"))
                return new NvlStringFunction(parent, args);
            if (token.equals("iif"))
                return new IifFunction(parent, args);
            if (token.equals("eval"))
                return new EvalFunction(parent, args);
            if (token.equals("exists"))
                return new ExistsFunction(parent, args);
            if (token.equals("resolve"))
                return new ResolveFunction(parent, args);
            ExpressionFunction func = FunctionRegistry.findOperator(token);
            if (func != null)
                return new StaticFunctionCall(parent, args, func);
        }
        return new odb10398(parent, args);
    }

    public odb10398(Expression name, Expression args)
    {
        super(name, args);
    }

    /**
     * A missing function gives null, or an error in strict mode; a value that is not a function is
     * always an error.
     */
    public Object evaluate(Map context)
    {
        Object fn;
        if (name instanceof VariableExpression)
        {
            fn = FunctionReference.getFunction(((VariableExpression) name)
                    .getToken(), context);
        } else
        {
            fn = name.evaluate(context);
        }
        if (fn == null)
        {
            if (Coercions.toBoolean(BaseConfig.getVar(STRICT_MODE_CONFIG), false))
            {
                throw Exceptions.code("java.CAN_err_missing_function").param(
                        name.getText());
            }
            Debug.traceErr("odb840.CAN_err_no_function::" + name.getText());
            return null;
        }
        if (!(fn instanceof IFunction))
        {
            throw Exceptions.code("odb840.CAN_err_not_function").param(
                    name.getText()).param(fn);
        }
        Object argValues = args == null ? null : args.evaluate(context);
        return ((IFunction) fn).invoke(null, argValues);
    }
}
