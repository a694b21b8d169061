package edu.valtarix.java.odb840;

/**
 * Builds the call parent.name(args) that ExpressionParser reads; the behaviour is that of
 * ObjectMethodCall.make.
 */
public class odb10400
{
    public static Expression make(Expression target, Expression name,
            Expression args)
    {
        return ObjectMethodCall.make(target, name, args);
    }
}
