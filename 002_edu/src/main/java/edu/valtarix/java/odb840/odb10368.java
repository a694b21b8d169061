package edu.valtarix.java.odb840;

/**
 * A member name as ExpressionParser reads it; the behaviour is that of IdentifierExpression.
 */
public class odb10368 extends IdentifierExpression
{
    public odb10368(String token)
    {
        super(token);
    }
}
