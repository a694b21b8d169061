package edu.valtarix.set.list;

import edu.valtarix.global.exceptions.Exceptions;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Routines for dealing with Lists from a set view point
 * 
 * 
 */
public final class ListUtils
{

	/**
	 * Count number of elements in a List of Collections
	 * 
	 * @param list
	 * @return
	 */
	public static int totalSize(List list)
	{
		// Every element must be a Collection: a null element throws NullPointerException, any
		// other type ClassCastException.
		int total = 0;
		int n = list.size();
		for (int i = 0; i < n; i++)
		{
			Collection c = (Collection) list.get(i);
			total += c.size();
		}
		return total;
	}

	/**
	 * are all Collections in a list empty?
	 * 
	 * @param list
	 * @return
	 */
	public static boolean allEmpty(List list)
	{
		int n = list.size();
		for (int i = 0; i < n; i++)
		{
			Collection c = (Collection) list.get(i);
			if (!c.isEmpty())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * does any of the Collections in a list contain a certain object?
	 * 
	 * @param list
	 * @return
	 */
	public static boolean containsInAny(List list, Object o)
	{
		int n = list.size();
		for (int i = 0; i < n; i++)
		{
			Collection c = (Collection) list.get(i);
			if (c.contains(o))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Get an Iterator for each element of a List of Collections
	 * 
	 * @param list
	 * @return
	 */
	public static Iterator[] iteratorsOf(List list)
	{
		// One iterator per inner Collection, kept in list order.
		Iterator[] iterators = new Iterator[list.size()];
		int n = list.size();
		for (int i = 0; i < n; i++)
		{
			Collection c = (Collection) list.get(i);
			iterators[i] = c.iterator();
		}
		return iterators;
	}
	
	
	//////////////////////////////////////////////
	//////////////////// List Routines 
	/////////////////////////////////////////////
	
	/**
	 * Implementation of List. indexOf(...)
	 * 
	 * NOTE:
	 * 
	 * provided as an aid to implementing List interface
	 * 
	 * @param list
	 * @param o
	 * @return
	 */
	public static int indexOf(List list, Object o) {
		int n = list.size();
	    // Null is matched by identity because equals cannot be called on null; otherwise o's own
	    // equals decides.
	    if (o == null) {
	    	for (int i = 0; i < n; i++)
		    if (list.get(i) == null)
			return i;
	    } else {
	    	for (int i = 0; i < n; i++)
		    if (o.equals(list.get(i)))
			return i;
	    }
	    return -1;
	}

	
	/**
	 * Implementation of List. lastIndexOf(...)
	 * 
	 * NOTE
	 * 
	 * provided as an aid to implementing List interface
	 * 
	 * @param list
	 * @param o
	 * @return
	 */
	public static int lastIndexOf(List list, Object o) {
		int n = list.size();
	    if (o == null) {
		// Scans from the end so that the highest matching index is returned.
		for (int i = n-1; i >= 0; i--)
		    if (list.get(i) == null)
			return i;
	    } else {
		for (int i = n-1; i >= 0; i--)
		    if (o.equals(list.get(i)))
			return i;
	    }
	    return -1;
	}
	
	/**
	 * Implementation of List.toArray(...)
	 * 
	 * NOTE
	 * 
	 * provided as an aid to implementing List interface
	 * 
	 * @param list
	 * @param a
	 * @return
	 */
	public static Object[] toArray(List list, Object[] a) {
		int n = list.size();
		// A too-small array is replaced by a new one of the same component type; in a larger array
		// the slots past n are left as they were.
		if (a.length < n)
		    a = (Object[]) Array.newInstance(a.getClass().getComponentType(), n);

		for(int i=0; i<n; i++) {
		    a[i] = list.get(i);
		}
		return a;
	}

	//////////////////////////////////////////////
	//////////////////// LIST OF LISTS FUNCTIONS
	//////////////////////////////////////////////

	/**
	 * Implementation of List.toArray(...) from flattened List
	 * 
	 * @param lists
	 * @param a
	 * @return
	 */
	public static Object[] toArrayFlat(List lists, Object[] a) {
		// The loop below casts each inner element to List, so every element must be a List here.
		int n = ListUtils.totalSize(lists);
		if (a.length < n)
		    a = (Object[]) Array.newInstance(a.getClass().getComponentType(), n);

		int index = 0;
		int listCount = lists.size();
		for(int i=0; i<listCount; i++) {
			List list = (List)lists.get(i);
			int listSize = list.size();
			for(int j=0; j<listSize; j++) {
			    a[index] = list.get(j);
			    index ++;
			}
		}
		return a;
	}
	
	/**
	 * indexOf() for a List of Lists
	 * 
	 * @param lists
	 * @param o
	 * @return
	 */
	public static int indexOfFlat(List lists, Object o) {
		int n = lists.size();
		// result is the flat index of the first element of the current inner list; with sizes 2
		// and 3 and o at inner index 1 of the second list, 2 + 1 = 3 is returned.
		int result = 0;
		for (int i = 0; i < n; i++) {
			List list = (List)lists.get(i);
			int index = list.indexOf(o);
			if (index >= 0) return result + index;
			result += list.size();
		}
		return -1;
	}

	/**
	 * lastIndexOf() for a List of Lists
	 * 
	 * @param lists
	 * @param o
	 * @return
	 */
	public static int lastIndexOfFlat(List lists, Object o) {
		int n = lists.size();
		// result marks the flat end of the current inner list; with sizes 2 and 3 and o at inner
		// index 0 of the second list, 5 + 0 - 3 = 2 is returned.
		int result = totalSize(lists);
		for (int i = n-1; i >= 0; i--) {
			List list = (List)lists.get(i);
			int index = list.lastIndexOf(o);
			if (index >= 0) return result + index - list.size();
			result -= list.size();
		}
		return -1;
	}

	/**
	 * get a value out of a List of Lists
	 * 
	 * @param lists
	 * @param index
	 * @return
	 */
	public static Object getFlat(List lists, int index) {
		int n = lists.size();
		// offset shrinks by each inner size until it falls inside a list; index 4 over sizes 2 and
		// 3 reads element 2 of the second list.
		int offset = index;
		for (int i = 0; i < n; i++) {
			List list = (List)lists.get(i);
			int listSize = list.size();
			if(offset < listSize) {
				return  list.get(offset);
			}
			offset -= listSize;
		}
		// Reached only when index is at or past the total size, including when lists is empty.
		throw Exceptions.code("set.CAN_err_seq_get").param(lists).param(index);
	}
	
	/**
	 * set an index for a List of Lists
	 * 
	 * @param lists
	 * @param index
	 * @param value
	 * @return old value
	 */
	public static Object setFlat(List lists, int index, Object value) {
		int n = lists.size();
		// Same walk as getFlat, but writes the value into the inner list that holds the index.
		int offset = index;
		for (int i = 0; i < n; i++) {
			List list = (List)lists.get(i);
			int listSize = list.size();
			if(offset < listSize) {
				return  list.set(offset, value);
			}
			offset -= listSize;
		}
		throw Exceptions.code("set.CAN_err_seq_get").param(lists).param(index);
	}
}
