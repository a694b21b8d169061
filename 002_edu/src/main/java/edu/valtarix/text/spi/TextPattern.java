/*
 * Holds a format pattern string that getPattern and toString return; DateFormatter and
 * NumberFormatter cast patterns to this type to read it.
 */
package edu.valtarix.text.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.text.ITextPattern;

import java.io.Serializable;

public class TextPattern implements ITextPattern, Serializable {
    
	private static final long serialVersionUID = 3921603850098279413L;

	public TextPattern(String pattern){
        Debug.check(pattern);
        this.pattern = pattern;
    }
    
    public String getPattern() {
        return pattern;
    }
    
    public String toString(){
        return pattern;
    }
    
    String pattern;
}
