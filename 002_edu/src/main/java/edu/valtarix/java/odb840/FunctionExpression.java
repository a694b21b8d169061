package edu.valtarix.java.odb840;

import edu.valtarix.global.Debug;
import edu.valtarix.global.ISerializable;

import java.util.Map;

/**
 * A call name(args); subclasses say how it is evaluated.
 */
public abstract class FunctionExpression implements Expression, ISerializable
{
    private static final long serialVersionUID = 1L;

    protected Expression name;
    protected Expression args;

    public FunctionExpression(Expression name, Expression args)
    {
        Debug.check(name);
        this.name = name;
        this.args = args;
    }

    /**
     * A shallow copy: the name and arguments are shared, since nothing changes them after parsing.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return name.getText() + "(" + (args == null ? "" : args.getText())
                + ")";
    }

    public String toCode(Map vars)
    {
        return "(new " + getClass().getName() + "(" + name.toCode(vars) + ","
                + (args == null ? "null" : args.toCode(vars)) + "))";
    }
}
