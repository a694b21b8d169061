package edu.valtarix.java.odb840;

/**
 * A value fixed when a tag is compiled; the behaviour is that of ConstantExpression.
 */
public class ConstExpr extends ConstantExpression
{
    public ConstExpr(Object value)
    {
        super(value);
    }

    public Object clone()
    {
        return new ConstExpr(value);
    }
}
