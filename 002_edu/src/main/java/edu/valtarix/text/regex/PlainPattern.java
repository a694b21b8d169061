/*
 * Holds a pattern string unchanged and returns it from toString, with no compilation.
 */
package edu.valtarix.text.regex;

import edu.valtarix.text.ITextPattern;

public class PlainPattern implements ITextPattern {
    
    String text;
    
    public PlainPattern(String text){
        this.text = text;
    }
    
    public String toString() {
        return text;
    }
}
