package edu.valtarix.java.odb840;

import java.util.List;

/**
 * A list of expressions that evaluates to the list of their values; the behaviour is that of
 * ExpressionList.
 */
public class odb4537 extends ExpressionList
{
    public odb4537(List expressions)
    {
        super(expressions);
    }

    /**
     * The live list of expressions, as getExpressions.
     */
    public List odb8413()
    {
        return getExpressions();
    }
}
