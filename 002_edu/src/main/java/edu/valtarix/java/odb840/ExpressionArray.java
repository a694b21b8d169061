package edu.valtarix.java.odb840;

import java.util.List;
import java.util.Map;

/**
 * A list of expressions that evaluates to an Object[] of their values, in order.
 */
public class ExpressionArray extends ExpressionList
{
    public ExpressionArray()
    {
        super();
    }

    public ExpressionArray(List expressions)
    {
        super(expressions);
    }

    public Object evaluate(Map context)
    {
        List values = (List) super.evaluate(context);
        return values.toArray();
    }
}
