package edu.valtarix.text;

/**
 * A text block with '?' placeholders whose values are kept in its params list, in order.
 */
public interface ITextTemplate extends ITextBlock {
}
