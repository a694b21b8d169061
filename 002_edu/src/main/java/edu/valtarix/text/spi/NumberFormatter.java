/*
 * Formats numbers with a DecimalFormat built from a TextPattern's string and parses text back into
 * numbers. setPattern applies a new pattern to that same formatter. Values are scaled by an
 * optional multiplier before formatting, while parse returns the unscaled value.
 */
package edu.valtarix.text.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.text.IFormatter;
import edu.valtarix.text.ITextPattern;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberFormatter implements IFormatter, Serializable
{
    public NumberFormatter(ITextPattern pattern)
    {
        Debug.check(pattern);
        
        this.pattern = pattern;
        // The pattern must be a TextPattern, or this cast throws ClassCastException.
        this.formatter = new DecimalFormat(((TextPattern)pattern).getPattern());        
    }
    
    public NumberFormatter(String pattern)
    {
        this(new TextPattern(pattern));
    }
    
    public NumberFormatter(String pattern,double multiplier)
    {
        this(pattern);
        this.setMultiplier(multiplier);
    }
    
    public void setMultiplier(double multiplier){
        this.multiplier = multiplier;
    }
    
    public ITextPattern getPattern()
    {
        return this.pattern;
    }
    
    public void setPattern(ITextPattern pattern)
    {
        Debug.check(pattern);
        this.pattern = pattern;
        String dateFormat = ((TextPattern)pattern).getPattern();
        ((DecimalFormat)this.formatter).applyPattern(dateFormat);
    }
    
    public void setPattern(String pattern)
    {
        this.setPattern(new TextPattern(pattern));
    }
    
    public String format(Object object)
    {
        Number number = Coercions.toNumber(object, null);
        
        // When the conversion gives null, the output is null and nothing is formatted.
        if(number == null) return null;
        
        // With multiplier 100 and input 0.25, the formatter receives 25.0, so a pattern of "0.0"
        // yields "25.0".
        if(multiplier != 1.0)
            return this.formatter.format(number.doubleValue() * multiplier);
        else 
            return this.formatter.format(number.doubleValue());
    }

    public Object parse(String source)
    {
        Debug.check(source);
        Object result = null;
        try
        {
            // DecimalFormat.parse returns a Long or a Double and stops at the first character it
            // cannot use, so "12abc" gives 12.
            result = this.formatter.parse(source);
        }
        catch(ParseException e)
        {
            throw Exceptions.source(e);
        }
        
        return result;
    }
    
    public Object clone(){
        NumberFormatter copy = new NumberFormatter(this.pattern);
        // The multiplier is copied explicitly because a new instance starts with 1.
        copy.setMultiplier(this.multiplier);
        return copy;
    }
    
	private static final long serialVersionUID = -7981836240197837210L;
	ITextPattern pattern;
    NumberFormat formatter;
    double multiplier = 1;
}
