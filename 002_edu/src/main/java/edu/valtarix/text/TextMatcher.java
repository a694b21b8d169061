package edu.valtarix.text;

/**
 * match tests the text against the pattern, while contains is true if any part of the text
 * matches. The String overloads compile the pattern first, as compile does.
 */
public interface TextMatcher {

    /**
     * check if the input text matches the text pattern
     *
     * @param text    text for test
     * @param pattern text pattern
     * @return true if match
     */
    boolean match(String text, ITextPattern pattern);

    /**
     * check if input text matches the pattern string,which will compiled to a text
     * pattern
     *
     * @param text    text for test
     * @param pattern text for define the matching rule
     * @return true if matcher,false otherwise
     */
    boolean match(String text, String pattern);

    /**
     * check if the input text contains those texts that match the pattern
     *
     * @param text    text for test
     * @param pattern text pattern
     * @return true if contains any match,false otherwise
     */
    boolean contains(String text, ITextPattern pattern);

    /**
     * check if the input text contains those texts that match the pattern.
     * note we will compile the pattern string to pattern object if needed.
     *
     * @param text    text for test
     * @param pattern pattern
     * @return true if match,otherwise
     */
    boolean contains(String text, String pattern);

    /**
     * compile the input string pattern to specified pattern text
     *
     * @param text the pattern string
     * @return compiled result pattern
     */
    ITextPattern compile(String text);
}
