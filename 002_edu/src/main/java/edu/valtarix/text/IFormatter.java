package edu.valtarix.text;

import edu.valtarix.global.ICloneable;

/**
 * define a formatter which can be used for formting one object's text presentation
 * and vice versa,in simple cases,it's use {@link java.text.Format} is OK
 */
public interface IFormatter extends ICloneable {
    ITextPattern getPattern();

    void setPattern(ITextPattern pat);

    String format(Object obj);

    /**
     * Reverse of format: turns text back into an object, as the interface description says.
     */
    Object parse(String v);
}
