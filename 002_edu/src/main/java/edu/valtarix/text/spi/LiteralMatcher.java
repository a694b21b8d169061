/*
 * Compares strings literally: match needs exact equality and contains does a plain substring
 * search. Patterns are reduced to their toString text.
 */
package edu.valtarix.text.spi;

import edu.valtarix.text.ITextMatcher;
import edu.valtarix.text.ITextPattern;

public final class LiteralMatcher implements ITextMatcher {
    
    public boolean match(String source, String target) {
        // A null target matches only a null source; otherwise equals returns false for a null
        // source.
        if (target == null) {
            return source == null ? true : false;
        }
        else 
            return target.equals(source);
    }

    public boolean match(String source, ITextPattern pattern) {
        return match(source, pattern.toString());
    }
    
    public boolean contains(String source, String target) {
        // A null source throws NullPointerException, and an empty target is always contained.
        return source.indexOf(target) >= 0 ? true : false;
    }
    
    public boolean contains(String source, ITextPattern pattern) {
        return contains(source, pattern.toString());
    }
    
    public ITextPattern compile(String pattern) {
        return new edu.valtarix.text.regex.PlainPattern(pattern);
    }
    
    
    public final static LiteralMatcher INSTANCE = new LiteralMatcher();
}
