package edu.valtarix.text;

/**
 * The matcher type that compiles a pattern once and then tests texts against it; every
 * ITextMatcher is one.
 */
public interface odb5473 extends TextMatcher {
}
