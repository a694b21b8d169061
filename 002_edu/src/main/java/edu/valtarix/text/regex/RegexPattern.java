/*
 * Wraps a java.util.regex.Pattern that is compiled once in the constructor so matchers can reuse
 * it; invalid syntax throws PatternSyntaxException there.
 */
package edu.valtarix.text.regex;

import edu.valtarix.global.Debug;
import edu.valtarix.text.ITextPattern;

import java.io.Serializable;

class RegexPattern implements ITextPattern, Serializable {
    
	private static final long serialVersionUID = -3478208878781315515L;

	public RegexPattern(String pattern) {
        Debug.check(pattern);
        this.pattern = java.util.regex.Pattern.compile(pattern);
    }
    
    public java.util.regex.Pattern getPattern() {
        return pattern;
    }
    
    java.util.regex.Pattern pattern;
}
