package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;

import java.util.Map;

/**
 * A "{...}" token: the inner expression is evaluated and its value stands for the token, so
 * x.{name} reads the member whose name the variable name holds.
 */
public class odb10397 implements Expression, odb7775
{
    Expression expr;

    public odb10397(Expression expr)
    {
        Debug.check(expr);
        this.expr = expr;
    }

    public Object clone()
    {
        return new odb10397((Expression) expr.clone());
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return "{" + expr.getText() + "}";
    }

    public String toCode(Map vars)
    {
        return "(new odb10397(" + expr.toCode(vars) + "))";
    }

    public Object evaluate(Map context)
    {
        return expr.evaluate(context);
    }
}
