package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * IteratorUtils is a util class to convert values
 * to iterators, where the object iterable
 * maybe an array, an Enumeration, an Iterator or a Collection.
 * 
 */
public final class IteratorUtils {

    /**
     * Null values stay null in the result, and the array length is preserved.
     */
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

    public static Iterator toIterator(Object value) {
        
        // A null value yields null, not an empty iterator.
        if (value == null) return null;
            
        // Checks run in order, so an Iterator that is also a Collection is returned unchanged.
        if (value instanceof Iterator) {
            return (Iterator)value;
        } else if (value instanceof Collection) {
            return ((Collection)value).iterator();
        } else if (value instanceof java.util.Map) {
            // Maps yield their Map.Entry objects.
            return ((Map)value).entrySet().iterator();
        } else if (value.getClass().isArray()) {
            // Covers primitive arrays as well; ArrayIterator boxes their elements.
            return new ArrayIterator(value);
        } else if (value instanceof Enumeration) {
            return new odb3541((Enumeration)value);
        } else if (value instanceof String) {
            // split the string
            return new ArrayIterator(StringUtils.split((String)value, ','));
        } else if (value instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)value;
            // A single entry iterates as two elements: the key, then the value.
            return new PairIterator(entry.getKey(), entry.getValue());
        } else {
        	throw Exceptions.code("set.CAN_err_no_iterator").param(value);
        }     
    }
    
    /** Returns a list of elements in an iterator. */
    public static List toList(Iterator iter, int size) {
    	// size is only the initial capacity; every remaining element is taken regardless.
    	List list = new ArrayList(size);
        while (iter.hasNext()) {
            Object o = iter.next();
            list.add(o);
        }
        return list;
    }

    /**
     * Returns a list of strings of elements in an iterator. 
     * If an element is null, the list will contain a null. 
     * */
    public static List toStringList(Iterator iter, int size) {
    	List list = new ArrayList(size);
        while (iter.hasNext()) {
            Object o = iter.next();
            // A null element stays null rather than becoming the string "null".
            o = (o == null) ? null : o.toString();
            list.add(o);
        }
        return list;
    }
    
    /** Returns a list of acceptances from the iterator. */
    public static List acceptances(Iterator iterator, IFilter filter, int size) {
        Debug.check(iterator);
        Debug.check(filter);
        List result = new ArrayList(size);
        while (iterator.hasNext()) {
            // One Boolean per element, in source order, so results line up with the source by
            // position.
            boolean b = filter.accept(iterator.next());
            result.add(b? Boolean.TRUE : Boolean.FALSE);
        }
        return result;
    }
    


}
