package edu.valtarix.java.odb840;

/**
 * The arguments of a function call; they evaluate to an Object[] of their values.
 */
public class FunctionArgs extends ExpressionArray
{
    public FunctionArgs()
    {
        super();
    }

    public int argCount()
    {
        return expressions.size();
    }

    public Expression getArg(int index)
    {
        return (Expression) expressions.get(index);
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }
}
