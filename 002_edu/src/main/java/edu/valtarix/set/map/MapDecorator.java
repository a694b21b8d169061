/*
 * Forwards every Map operation to the map returned by getMap, so a subclass can add a check or
 * swap the target by overriding that one method alone.
 */
package edu.valtarix.set.map;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class MapDecorator
	implements Map
{
	protected Map map;

	/**
	 * Leaves map null; a subclass using this constructor must assign map or override getMap before
	 * any call, or the first forwarded call throws NullPointerException.
	 */
	protected MapDecorator()
	{
	}

	public MapDecorator(Map map)
	{
		this.map = map;
	}

	protected Map getMap()
	{
		return map;
	}

	public String toDescriptionString()
	{
		// Unwraps nested decorators until a plain map is reached and uses its toString.
		Map m = getMap();

		if (m instanceof MapDecorator)
		{
			return ((MapDecorator)m).toDescriptionString();
		}

		return m.toString();
	}

	public int size()
	{
		return getMap().size();
	}

	public boolean isEmpty()
	{
		return getMap().isEmpty();
	}

	public boolean containsKey(Object key)
	{
		return getMap().containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return getMap().containsValue(value);
	}

	public Object get(Object key)
	{
		return getMap().get(key);
	}

	public Object put(Object key, Object value)
	{
		return getMap().put(key, value);
	}

	public Object remove(Object key)
	{
		return getMap().remove(key);
	}

	public void putAll(Map t)
	{
		getMap().putAll(t);
	}

	public void clear()
	{
		getMap().clear();
	}

	public Set keySet()
	{
		return getMap().keySet();
	}

	public Collection values()
	{
		return getMap().values();
	}

	public Set entrySet()
	{
		return getMap().entrySet();
	}
};
