package edu.valtarix.java.odb840;

/**
 * Holds the expression that DependentExpression evaluates; the behaviour is that of
 * ExpressionHolder.
 */
public class odb10358 extends ExpressionHolder
{
    public odb10358(odb841 delegate)
    {
        super(delegate);
    }
}
