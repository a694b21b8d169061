package edu.valtarix.java.util;

/**
 * A FastStringBuffer of a given starting capacity, as the SQL builders fill it.
 */
public class TextBuffer extends FastStringBuffer {
    public TextBuffer(int length) {
        super(length);
    }
}
