/*
 * Matches text against java.util.regex patterns. The String overloads compile a new RegexPattern
 * on every call, while the ITextPattern overloads reuse a pattern that is already compiled.
 */
package edu.valtarix.text.regex;

import edu.valtarix.text.ITextMatcher;
import edu.valtarix.text.ITextPattern;

import java.io.Serializable;

public class RegexMatcher implements ITextMatcher,Serializable{
	private static final long serialVersionUID = -3715546856385591209L;

	public boolean match(String source, ITextPattern pattern){
	    // An empty or null source counts as a match for any pattern, whereas contains returns
	    // false for it.
	    if (source==null || source.length()<=0)
	        return true;
	    
	    // The pattern must be a RegexPattern produced by compile, or this cast throws
	    // ClassCastException.
	    RegexPattern rp = (RegexPattern)pattern;
	    java.util.regex.Matcher matcher = rp.getPattern().matcher(source);
        return matcher.matches();            
	}
	
	public boolean match(String source, String pattern) {
		return this.match(source, compile(pattern));
	}
    
    public boolean contains(String source, ITextPattern pattern) {
        if (source==null || source.length()<=0) return false;

        RegexPattern rp = (RegexPattern)pattern;
        java.util.regex.Matcher matcher = rp.getPattern().matcher(source);
        return matcher.find();            
    }
    
    public boolean contains(String source, String pattern) {
        return contains(source, compile(pattern));
    }
    
    public ITextPattern compile(String pattern){
        return new RegexPattern(pattern);
    }
    
    public final static RegexMatcher INSTANCE = new RegexMatcher();
   
}
