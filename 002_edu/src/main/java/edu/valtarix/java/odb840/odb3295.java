package edu.valtarix.java.odb840;

import java.util.List;
import java.util.Map;

/**
 * The ExpressionUtils helpers under the names the actions and templates use.
 */
public final class odb3295
{
    /**
     * Same as ExpressionUtils.parseValue: "${x}" is one expression, other text a template, and null
     * or empty text gives null.
     */
    public static odb841 odb3361(String s)
    {
        return ExpressionUtils.parseValue(s);
    }

    /**
     * Same as ExpressionUtils.parseText: the text is parsed as a template.
     */
    public static odb841 odb3302(String s)
    {
        return ExpressionUtils.parseText(s);
    }

    /**
     * Same as ExpressionUtils.parseExpression: the body of "${...}" is parsed; null gives null.
     */
    public static odb841 odb8820(String s)
    {
        return ExpressionUtils.parseExpression(s);
    }

    /**
     * Same as ExpressionUtils.isExpression.
     */
    public static boolean odb8410(String s)
    {
        return ExpressionUtils.isExpression(s);
    }

    /**
     * A null expression and a null result both give null.
     */
    public static String getString(odb841 expr, Map context)
    {
        if (expr == null)
        {
            return null;
        }
        Object o = expr.evaluate(context);
        return o == null ? null : o.toString();
    }

    /**
     * Only the whole "${...}" form is accepted; null gives null.
     */
    public static odb4537 parseExpressionList(String s)
    {
        List list = ExpressionUtils.parseList(s);
        if (list == null)
        {
            return null;
        }
        return new odb4537(list);
    }

    /**
     * Same as ExpressionUtils.evaluateMap: a copy with the expressions evaluated, or null for a
     * null or empty map.
     */
    public static Map odb8459(Map map, Map context)
    {
        return ExpressionUtils.evaluateMap(map, context);
    }

    /**
     * Same as ExpressionUtils.setExpressionValues: values are parsed in place.
     */
    public static void odb8839(Map map, String prefix)
    {
        ExpressionUtils.setExpressionValues(map, prefix);
    }
}
