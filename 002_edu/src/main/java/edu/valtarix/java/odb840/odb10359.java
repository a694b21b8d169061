package edu.valtarix.java.odb840;

/**
 * The argument list that ExpressionParser fills while it reads "(a,b)"; the behaviour is that of
 * FunctionArgs.
 */
public class odb10359 extends FunctionArgs
{
    /**
     * Appends one argument.
     */
    public void odb10363(Expression arg)
    {
        add(arg);
    }

    /**
     * The number of arguments, as argCount.
     */
    public int odb10361()
    {
        return argCount();
    }

    public void clear()
    {
        expressions.clear();
    }
}
