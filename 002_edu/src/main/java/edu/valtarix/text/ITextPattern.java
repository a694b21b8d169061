package edu.valtarix.text;

/**
 * defines some kind of text pattern,which can be used for matching a text to see if it conforms
 * to the pattern definition.
 * <p/>
 * note : this is just a marker interface which has no method in its
 */
public interface ITextPattern {
}
