package edu.valtarix.java.odb840;

/**
 * A variable read from the context; the behaviour, and the static getToken, are those of
 * VariableExpression.
 */
public class odb5239 extends VariableExpression
{
    private static final long serialVersionUID = 1L;

    public odb5239(String name)
    {
        super(name);
    }
}
