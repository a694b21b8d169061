package edu.valtarix.java.util;

/**
 * The text buffer that builders and pools hand around: a FastStringBuffer.
 */
public class odb2127 extends FastStringBuffer {
    public odb2127() {
        super();
    }

    public odb2127(int length) {
        super(length);
    }
}
