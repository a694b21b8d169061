package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * An expression that hands its text, code and value over to the expression it holds; subclasses
 * add a test of the context before evaluation.
 */
public class ExpressionHolder implements Expression
{
    odb841 expr;

    public ExpressionHolder(odb841 expr)
    {
        Debug.check(expr);
        this.expr = expr;
    }

    /**
     * A copy of the same class, holding a clone of the held expression.
     */
    public Object clone()
    {
        try
        {
            ExpressionHolder copy = (ExpressionHolder) super.clone();
            copy.expr = (odb841) expr.clone();
            return copy;
        } catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return expr.odb8494();
    }

    public String toCode(Map vars)
    {
        return expr.odb8495(vars);
    }

    public Object evaluate(Map context)
    {
        return expr.evaluate(context);
    }
}
