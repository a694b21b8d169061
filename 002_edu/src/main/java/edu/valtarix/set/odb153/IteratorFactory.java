/*
 * Turns values of several kinds into Iterators: toIterator chooses an iterator from the value's
 * type, and toIterators applies it to each element of an array.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

/**
 * IteratorFactory is a util class to convert values
 * to iterators, where the object iterable
 * maybe an array, an Enumeration, an Iterator or a Collection.
 * 
 */
public final class IteratorFactory {

    public static Iterator[] toIterators(Object[] values)
    {
        int n = values.length;
        Iterator[] iterators = new Iterator[n];
        for (int i=0; i<n; i++)
        {
            iterators[i] = toIterator(values[i]);
        }
        return iterators;
    }

    public static Iterator toIterator(Object value){
        
        // A null value yields null rather than an empty iterator, so toIterators can put null
        // entries in its result.
        if (value == null) return null;
            
        // The checks run in this order, so a value that is both an Iterator and a Collection is
        // returned as itself.
        if (value instanceof Iterator)
        {
            return (Iterator)value;
        }
        else if (value instanceof Collection)
        {
            return ((Collection)value).iterator();
        }
        else if (value instanceof Map)
        {
            return ((Map)value).entrySet().iterator();
        }
        else if (value.getClass().isArray())
        {
            return new ArrayIterator(value);
        }
        else if (value instanceof Enumeration)
        {
            return new odb3541((Enumeration)value);
        }
        else if (value instanceof String)
        {
            // split the string by commas
            return new ArrayIterator(StringUtils.split((String)value, ','));
        }
        else if (value instanceof Map.Entry)
        {
            Map.Entry entry = (Map.Entry)value;
            // An entry is iterated as two elements, the key first and then the value.
            return new PairIterator(entry.getKey(), entry.getValue());
        }
        else
        {
        	// Any other type, such as a plain number, fails with the set.CAN_err_no_iterator
        	// error, which carries the value.
        	throw Exceptions.code("set.CAN_err_no_iterator").param(value);
        }     
    }
}
