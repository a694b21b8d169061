package edu.valtarix.text;

/**
 * SQL text with '?' placeholders, one parameter in the params list for each, in order.
 */
public interface SqlText extends ITextTemplate {
}
