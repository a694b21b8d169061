package edu.valtarix.text.spi;

import edu.valtarix.text.PatternMatcher;

/**
 * Gives the matchers used where none is given, such as by a rule set built without one.
 */
public class MatcherFactory {

    /**
     * Exact equality, which gives the same answer whichever of the two strings is the pattern.
     */
    public static final PatternMatcher DEFAULT = LiteralMatcher.INSTANCE;
}
