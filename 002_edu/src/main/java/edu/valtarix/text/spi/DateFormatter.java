/*
 * Formats values as date text and parses date text back, using one SimpleDateFormat built from a
 * TextPattern's string. setPattern applies a new pattern to that same formatter instead of
 * building another.
 */
package edu.valtarix.text.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.text.IFormatter;
import edu.valtarix.text.ITextPattern;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter implements IFormatter, Serializable
{
    public DateFormatter(ITextPattern pattern)
    {
        Debug.check(pattern);
        
        this.pattern = pattern;
        // Any ITextPattern other than a TextPattern makes this cast throw ClassCastException.
        this.formatter = new SimpleDateFormat(((TextPattern)pattern).getPattern());        
    }
    
    public DateFormatter(String pattern)
    {
        this(new TextPattern(pattern));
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
        ((SimpleDateFormat)this.formatter).applyPattern(dateFormat);
    }
    
    public void setPattern(String pattern)
    {
        this.setPattern(new TextPattern(pattern));
    }
    
    public String format(Object object)
    {
        Date date = Variant.valueOf(object).dateValue(null);
        // When the conversion gives null, format returns null instead of calling the formatter.
        if(date == null) return null;
        return formatter.format(date);
    }

    public Object parse(String source)
    {
        Object result = null;
        try
        {
            result = this.formatter.parse(source);
        }
        catch(ParseException e)
        {
            // Unparseable text is reported through the exception built by Exceptions.source, which
            // wraps the ParseException.
            throw Exceptions.source(e);
        }
        return result;
    }
    
    public Object clone(){
        // The copy shares the pattern object but gets its own SimpleDateFormat.
        return new DateFormatter(this.pattern);
    }
    
	private static final long serialVersionUID = 7618213588956460717L;
	ITextPattern pattern;
    DateFormat formatter;
}
