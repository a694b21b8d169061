/*
 * A Map whose operations throw Exceptions.notAllowed() by default, so a subclass exposes only the
 * operations it overrides.
 */
package edu.valtarix.set.map;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class NotAllowedMap
	implements Map
{
	public int size()
	{
		throw Exceptions.notAllowed();
	}

	public boolean isEmpty()
	{
		// Derived from size, so it throws too unless a subclass overrides size or isEmpty.
		if (size() <= 0) return true;
		return false;
	}

	public boolean containsKey(Object key)
	{
		throw Exceptions.notAllowed(); 
	}

	public boolean containsValue(Object value)
	{
		throw Exceptions.notAllowed(); 
	}

	public Object get(Object key)
	{
		throw Exceptions.notAllowed(); 
	}

	public Object put(Object key, Object value)
	{
		throw Exceptions.notAllowed(); 
	}

	public Object remove(Object key)
	{
		throw Exceptions.notAllowed(); 
	}

	public void putAll(Map t)
	{
		// Hands the copy to MapListUtils.putAll with this map as target rather than throwing
		// directly.
		MapListUtils.putAll(this, t);
	}

	public void clear()
	{
		throw Exceptions.notAllowed(); 
	}

	public Set keySet()
	{
		throw Exceptions.notAllowed(); 
	}

	public Collection values()
	{
		throw Exceptions.notAllowed(); 
	}

	public Set entrySet()
	{
		throw Exceptions.notAllowed(); 
	}
};
