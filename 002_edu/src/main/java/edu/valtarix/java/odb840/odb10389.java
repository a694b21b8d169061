package edu.valtarix.java.odb840;

import java.util.List;

/**
 * The tokens that ExpressionParser.parseTokens reads, one expression each; the behaviour is that
 * of ExpressionList.
 */
public class odb10389 extends ExpressionList
{
    public odb10389(List expressions)
    {
        super(expressions);
    }
}
