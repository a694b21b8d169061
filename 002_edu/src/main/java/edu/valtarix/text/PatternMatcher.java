package edu.valtarix.text;

/**
 * Tells whether a text matches a pattern given as a string.
 */
public interface PatternMatcher {

    /**
     * @param text    text for test
     * @param pattern text for define the matching rule
     * @return true if the text matches the pattern
     */
    boolean match(String text, String pattern);
}
