/*
 * Wraps a set of map entries so that each entry added, removed or looked up is first rebuilt with
 * a lowercased key; for example an entry keyed "Name" is stored and searched as "name", and a null
 * key stays null.
 */
package edu.valtarix.set.map;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb4529.CollectionUtils;
import edu.valtarix.set.set.SetDecorator;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CaseInsensitiveEntrySet
	extends SetDecorator
{
	public CaseInsensitiveEntrySet(Set set)
	{
		super(set);
	}

	String getKey(Object obj)
	{
		if (obj == null) return null;
		return obj.toString().toLowerCase();
	}

	/**
	 * Casts the argument, so a non-entry throws ClassCastException; the value is kept and a new
	 * MapEntry carries the lowercased key.
	 */
	Map.Entry getEntry(Object obj)
	{
		Map.Entry entry = (Map.Entry)obj;
		entry = new MapEntry(getKey(entry.getKey()),entry.getValue());
		return entry;
	}

	public boolean contains(Object obj) 
	{
		// Non-entries are answered false here instead of failing in the cast.
		if (!(obj instanceof Map.Entry)) return false;
		return set.contains(getEntry(obj));
	}

	public boolean add(Object obj) 
	{
		return set.add(getEntry(obj));
	}

	public boolean remove(Object obj) 
	{
		return set.remove(getEntry(obj));
	}

	public boolean containsAll(Collection collection) 
	{
		return CollectionUtils.containsAll(this, collection);
	}

	public boolean addAll(Collection collection) 
	{
		return CollectionUtils.addAll(this, collection);
	}

	public boolean retainAll(Collection collection)
	{
		throw Exceptions.notAllowed();
	}

	public boolean removeAll(Collection collection)
	{
		return CollectionUtils.removeAll(this, collection);
	}
};
