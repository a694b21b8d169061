package edu.valtarix.java.odb840;

/**
 * A literal value written in the expression text, such as a quoted string; the behaviour is that
 * of ConstantExpression.
 */
public class Literal extends ConstantExpression
{
    public Literal(Object value)
    {
        super(value);
    }

    public Object clone()
    {
        return new Literal(value);
    }
}
