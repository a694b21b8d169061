package edu.valtarix.java.odb840;

/**
 * The expression parser under the name the tag compilers use; the behaviour, and the static
 * getInstance, are those of ExpressionParser.
 */
public class ExprParser extends ExpressionParser
{
}
