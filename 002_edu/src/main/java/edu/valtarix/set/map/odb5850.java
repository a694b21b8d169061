package edu.valtarix.set.map;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
* The entry of one key of a map: the value is read from the map on each call, and setValue
* writes it into the map.
*/
public class odb5850
	implements Map.Entry
{
	private Map map;
	private Object key;

	public odb5850(Map map, Object key)
	{
		Debug.check(map);
		this.map = map;
		this.key = key;
	}

	public Object getKey()
	{
		return key;
	}

	public Object getValue()
	{
		return map.get(key);
	}

	public Object setValue(Object value)
	{
		return map.put(key, value);
	}
};
