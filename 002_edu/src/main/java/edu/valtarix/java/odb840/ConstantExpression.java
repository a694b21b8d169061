/*
 * Wraps a fixed value that evaluate returns unchanged, whatever the context holds.
 */
package edu.valtarix.java.odb840;

import edu.valtarix.global.odb7775;
import edu.valtarix.util.StringUtils;

import java.util.Map;

public class ConstantExpression implements Expression, odb7775
{
    Object value;

    public ConstantExpression(Object value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return super.toString() + ':' + getText();
    }

    public Object getValue()
    {
        return value;
    }

    public Object clone()
    {
        return new ConstantExpression(value);
    }

    public Object evaluate(Map context)
    {
        return value;
    }

    public String getText()
    {
        // getText and toCode differ on null: getText returns null while toCode returns an empty
        // string. Strings are escaped and double-quoted, and other values use their toString.
        if (value == null)
        {
            return null;
        } else if (value instanceof String)
        {
            String str = value.toString();
            return '"' + StringUtils.escape(str) + '"';
        } else
        {
            return value.toString();
        }
    }

    public String toCode(Map vars)
    {
        if (value == null)
        {
            return "";
        } else if (value instanceof String)
        {
            return "(new ConstantExpression(\""
                    + StringUtils.escape(value.toString()) + "\"))";
        } else
        {
            // Non-string values are written through toString, so Boolean.TRUE becomes "(new
            // ConstantExpression(true))".
            return "(new ConstantExpression(" + value.toString() + "))";
        }
    }

}
