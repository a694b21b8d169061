/*
 * Produces an iterator over an object, given a context map.
 */
package edu.valtarix.model.data;

import java.util.Iterator;
import java.util.Map;

public interface IIteratorProvider
{
	public Iterator iterator(Map context, Object obj);
}
