package edu.valtarix.java.odb840;

import edu.valtarix.global.exceptions.Exceptions;

/**
 * A number written in the expression text. Text with '.', 'e' or 'E' gives a Double, other text an
 * Integer, or a Long when it does not fit an int.
 */
public class odb10399 extends ConstantExpression
{
    public odb10399(String text)
    {
        super(parseNumber(text));
    }

    /**
     * A number never changes, so the expression is its own copy.
     */
    public Object clone()
    {
        return this;
    }

    static Number parseNumber(String text)
    {
        try
        {
            if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0
                    || text.indexOf('E') >= 0)
            {
                return Double.valueOf(text);
            }
            long l = Long.parseLong(text);
            if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
            {
                return Integer.valueOf((int) l);
            }
            return Long.valueOf(l);
        } catch (NumberFormatException e)
        {
            throw Exceptions.code("odb840.CAN_err_parser_invalid_number")
                    .param(text);
        }
    }
}
