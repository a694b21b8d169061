package edu.valtarix.java.odb840;

/**
 * The expression parser under the name the actions and templates use; the behaviour is that of
 * ExpressionParser.
 */
public class odb842 extends ExpressionParser
{
    public static final odb842 odb1215 = new odb842();

    public static odb842 getInstance()
    {
        return odb1215;
    }

    /**
     * Same as parseExpression: null or empty text gives EmptyExpression.EMPTY.
     */
    public odb841 odb849(String expression)
    {
        return parseExpression(expression);
    }
}
