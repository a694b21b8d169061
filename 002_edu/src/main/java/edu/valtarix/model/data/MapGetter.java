/*
 * Package-private IGetter, used by Getters.wrap, that reads by key from a wrapped Map.
 */
package edu.valtarix.model.data;

import java.util.Map;

class MapGetter implements IGetter
{
	Map map;

	public MapGetter(Map map)
	{
		this.map = map;
	}

	public Object get(Object key)
	{
		return map.get(key);
	}
}
