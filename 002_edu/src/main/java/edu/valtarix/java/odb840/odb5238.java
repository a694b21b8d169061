package edu.valtarix.java.odb840;

import java.util.List;

/**
 * Evaluable as soon as any one of the base variables is in the context; the behaviour is that of
 * DependentExpression.
 */
public class odb5238 extends DependentExpression
{
    public odb5238(List baseVars, odb841 expr)
    {
        super(baseVars, expr instanceof Expression ? (Expression) expr
                : new ExpressionHolder(expr));
    }
}
