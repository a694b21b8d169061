package edu.valtarix.text;

/**
 * The name under which the matchers (regex, wildcard, literal) offer the TextMatcher operations;
 * each of them also serves as an odb5473 and as a PatternMatcher.
 */
public interface ITextMatcher extends odb5473, PatternMatcher {
}
