/*
 * A shared expression that evaluates to null and writes empty text and empty code.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.odb7775;

import java.util.Map;

public class EmptyExpression implements Expression, odb7775
{
    public final static EmptyExpression EMPTY = new EmptyExpression();

    @Override
    public Object clone()
    {
        // It holds no state, so clone hands back the EMPTY singleton instead of a new instance.
        return EMPTY;
    }

    @Override
    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public String getText()
    {
        return "";
    }

    public String toCode(Map vars)
    {
        return "";
    }

    public Object evaluate(Map context)
    {
        return null;
    }

}
