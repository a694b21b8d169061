/*
 * Adapts a Map to IGetter: null gives null, and a map that already implements IGetter is reused as
 * is.
 */
package edu.valtarix.model.data;

import java.util.Map;

public final class Getters
{
	public static IGetter wrap(Map map)
	{
		if (map == null)
		{
			return null;
		}
		return (map instanceof IGetter) ? (IGetter) map : new MapGetter(map);
	}
}
