package edu.valtarix.java.odb840;

/**
 * Parses template text, literal runs with ${...} parts, as ExpressionParser.parseTemplate does.
 */
public class TplParser
{
    /**
     * Text without '$' gives one constant; null gives EmptyExpression.EMPTY.
     */
    public static Expression parse(String text)
    {
        return ExpressionParser.getInstance().parseTemplate(text);
    }

    public static Expression parseTemplate(String template)
    {
        return ExpressionParser.getInstance().parseTemplate(template);
    }
}
