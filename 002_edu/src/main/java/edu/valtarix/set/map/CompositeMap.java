/*
 * Presents a list of maps as one view: lookups, size and emptiness go through MapListUtils over
 * the whole list, while put and remove touch only the first map. Operations not overridden here,
 * such as clear, fall back to NotAllowedMap and throw.
 */
package edu.valtarix.set.map;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb4529.CompositeCollection;
import edu.valtarix.set.set.CompositeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* composite map
* beware that put and remove only affect the first map!
*/
public class CompositeMap
	extends NotAllowedMap
{
	private List maps;

	public CompositeMap(List maps)
	{
		Debug.check(maps);
		// Keeps the caller's list itself, so maps added to it later become part of this view.
		this.maps = maps;
	}

	public CompositeMap()
	{
		maps = new ArrayList();
	}

	public boolean containsKey(Object key)
	{
		return MapListUtils.containsKey(maps, key);
	}

	public boolean containsValue(Object value)
	{
		return MapListUtils.containsValue(maps, value);
	}

	public Set entrySet()
	{
		// Builds a new composite on each call from every map's live entry set, in list order.
		List sets = new ArrayList(maps.size());

		int n = maps.size();

		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			sets.add(map.entrySet());
		}

		return new edu.valtarix.set.set.CompositeSet(sets);
	}

	public Object get(Object key)
	{
		return MapListUtils.get(maps, key);
	}

	public Object remove(Object key)
	{
		// With no maps there is nowhere to write, so put and remove return null and change
		// nothing.
		if (maps.size() > 0)
		{
			Map map = (Map)maps.get(0);
			return map.remove(key);
		}

		return null;
	}

	public Object put(Object key, Object value)
	{
		if (maps.size() > 0)
		{
			Map map = (Map)maps.get(0);
			return map.put(key, value);
		}

		return null;
	}

	public boolean isEmpty()
	{
		return MapListUtils.isEmpty(maps);
	}

	public Set keySet()
	{
		List sets = new ArrayList(maps.size());

		int n = maps.size();

		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			sets.add(map.keySet());
		}

		return new edu.valtarix.set.set.CompositeSet(sets);
	}

	/**
	* beware of dup key
	*/
	public int size()
	{
		return MapListUtils.size(maps);
	}

	public Collection values()
	{
		List collections = new ArrayList(maps.size());

		int n = maps.size();

		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			collections.add(map.values());
		}

		return new CompositeCollection(collections);
	}
};
