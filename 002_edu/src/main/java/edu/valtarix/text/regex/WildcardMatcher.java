package edu.valtarix.text.regex;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.text.ITextMatcher;
import edu.valtarix.text.ITextPattern;

/**
 * Wildcard matching where '*' matches any run of characters, including none, and '?' matches
 * exactly one character; contains is not supported.
 */
public class WildcardMatcher implements ITextMatcher {
        
    public boolean match(String source, String wildcard) {
        if (source == null || wildcard == null)
            return false;
        // A null source or a null pattern never matches.
        return matchFrom(source, wildcard, 0, 0);
    }
    
    // '*' matches any sequence of characters, '?' matches exactly one character
    private boolean matchFrom(String src, 
                                String wild, int srcpos, int wildpos) {
        // The pattern is used up, so it matches only if the source is used up too.
        if (wildpos >= wild.length())
            
            return srcpos >= src.length() ? true : false;
        
        // Once the source is used up, only trailing '*'s can still match, so "ab" matches "ab**"
        // but fails against "ab?".
        if (srcpos >= src.length()) {
            
            return wild.charAt(wildpos) == '*' ?
                    matchFrom(src, wild, srcpos, wildpos + 1) : false;
        }
        
        char currentChar = wild.charAt(wildpos);
        switch (currentChar) {
        case '*':
            ++wildpos;
            
            // A trailing '*' takes whatever is left of the source.
            if (wildpos >= wild.length()) return true;
            
            final char nextChar = wild.charAt(wildpos);
            // When the character after '*' is a wildcard, every position from srcpos on is tried.
            if (nextChar == '*' || nextChar == '?') {
                for (int nextpos = srcpos; nextpos <= src.length(); ++nextpos) {
                    if (matchFrom(src, wild, nextpos, wildpos))
                        return true;
                }
                return false;
            }
            // Otherwise only positions where the character after '*' occurs are tried, starting at
            // srcpos so that '*' can match nothing; each one is tried in order until one matches.
            for (int nextpos = src.indexOf(nextChar, srcpos); 
                nextpos != -1; nextpos = src.indexOf(nextChar, nextpos + 1)) {
                
                if (matchFrom(src, wild, nextpos, wildpos))
                    return true;
            }
            return false;
            
        case '?':
            
            return matchFrom(src, wild, srcpos + 1, wildpos + 1);
            
        default:
            if (currentChar == src.charAt(srcpos)) {
                return matchFrom(src, wild, srcpos + 1, wildpos + 1);
            }
            else {
                return false;
            }
        }
    }
    
    public boolean match(String source, ITextPattern pattern) {
        return match(source, pattern.toString());
    }
          
    public boolean contains(String source, String wildcard) {
        // Always throws.
        throw Exceptions.notAllowed();
    }
    
    public boolean contains(String source, ITextPattern pattern) {
        return contains(source, pattern.toString());
    }

    public ITextPattern compile(String pattern) {
        return new PlainPattern(pattern);
    }
    
    public final static WildcardMatcher INSTANCE = new WildcardMatcher();
}
