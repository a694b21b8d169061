package edu.valtarix.set.map;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* Routines over a list of maps looked up in list order, as a composite map does, and a putAll
* that goes through the target's own put.
*/
public final class MapListUtils
{
	public static boolean containsKey(List maps, Object key)
	{
		int n = maps.size();
		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			if (map.containsKey(key)) return true;
		}
		return false;
	}

	public static boolean containsValue(List maps, Object value)
	{
		int n = maps.size();
		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			if (map.containsValue(value)) return true;
		}
		return false;
	}

	/**
	* the first map holding the key gives the value, so earlier maps shadow later ones
	*/
	public static Object get(List maps, Object key)
	{
		int n = maps.size();
		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			if (map.containsKey(key)) return map.get(key);
		}
		return null;
	}

	public static boolean isEmpty(List maps)
	{
		int n = maps.size();
		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			if (!map.isEmpty()) return false;
		}
		return true;
	}

	/**
	* sum of the sizes; a key held by several maps is counted once for each
	*/
	public static int size(List maps)
	{
		int size = 0;
		int n = maps.size();
		for (int i = 0; i < n; ++i)
		{
			Map map = (Map)maps.get(i);
			size += map.size();
		}
		return size;
	}

	/**
	* puts every entry of source into target through target.put
	*/
	public static void putAll(Map target, Map source)
	{
		Iterator iter = source.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			target.put(entry.getKey(), entry.getValue());
		}
	}
};
