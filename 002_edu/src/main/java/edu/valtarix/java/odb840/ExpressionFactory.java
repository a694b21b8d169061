package edu.valtarix.java.odb840;

/**
 * Gives the parsers that ExpressionUtils uses.
 */
public class ExpressionFactory
{
    /**
     * Parses comma or semicolon separated lists.
     */
    static odb10384 listParser = ExpressionParser.getInstance();

    public static odb10384 getInstance()
    {
        return ExpressionParser.getInstance();
    }
}
