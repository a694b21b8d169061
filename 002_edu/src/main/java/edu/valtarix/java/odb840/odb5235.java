package edu.valtarix.java.odb840;

import java.util.List;

/**
 * Evaluable only when every one of the base variables is in the context; the behaviour is that of
 * VariablesPresentExpression.
 */
public class odb5235 extends VariablesPresentExpression
{
    public odb5235(List baseVars, odb841 expr)
    {
        super(baseVars, expr instanceof Expression ? (Expression) expr
                : new ExpressionHolder(expr));
    }
}
