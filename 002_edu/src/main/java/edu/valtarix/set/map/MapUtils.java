/*
 * Static helpers for plain maps: telling whether a map is thread-safe and wrapping it if not,
 * building and merging maps, rendering one as HTML-friendly text, testing whether one map's
 * entries occur in another, and extracting or removing keys by prefix or colon.
 */
package edu.valtarix.set.map;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IThreadSafe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapUtils
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	///
	///	Threading
	///
	///////////////////////////////////////////////////////////////////////////////////////////////

	public static boolean isThreadSafe(Map map)
	{
		if (map instanceof Hashtable) return true;
		if (map instanceof IThreadSafe) return true;
		// Only a Hashtable or a map marked IThreadSafe counts; a map from
		// Collections.synchronizedMap is neither, so passing it to toThreadSafe again wraps it a
		// second time.
		return false; // may not be
	}

	public static Map toThreadSafe(Map map)
	{
		if (isThreadSafe(map)) 
		{
			return map;
		}
		return Collections.synchronizedMap(map);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	///
	///	Collection Functions
	///
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public static Map toMap(List keys, List values)
	{
		Debug.check(keys);
		Debug.check(values);
		Debug.check(keys.size() == values.size());
		
		// Pairs keys and values by index; a repeated key keeps the value at its last index, since
		// HashMap.put overwrites.
		int n = keys.size();
		Map result = new HashMap(n);

		for (int i = 0; i < n; ++i)
		{
			result.put(keys.get(i), values.get(i));
		}

		return result;
	}

	public static String toDisplayString(Object obj)
	{
		if (obj instanceof Map) 
		{
			return toDisplayString((Map)obj);
		}
		return (obj == null) ? "null" : obj.toString();
	}

	public static String toDisplayString(Map map)
	{
		StringBuffer buffer = new StringBuffer(200);
		
		Iterator iter = map.entrySet().iterator();
		buffer.append("[");
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();

			buffer.append(entry.getKey()).append("=");

			Object value = entry.getValue();
			// Object arrays are flattened: an empty one prints nothing, one element prints bare,
			// more print as [a,b]; so x=["1","2"] becomes x=[1,2] and y=["3"] becomes y=3, while
			// primitive arrays are not Object[] and print through append.
			if (value instanceof Object[])
			{
				Object[] array = (Object[])value;

				if (array.length == 0) 
				{
					buffer.append("");
				}
				else
				if (array.length == 1)
				{
					buffer.append(array[0]);
				}
				else
				{
					buffer.append("[");

					int n = array.length;

					for (int i = 0; i < n; ++i)
					{
						buffer.append(array[i]);

						if (i != n - 1)
						{
							buffer.append(",");
						}
					}	

					buffer.append("]");
				}
			}
			else
			{
				buffer.append(value);
			}

			// Entries are separated by a comma, CRLF and an HTML line break, and the whole text
			// ends with ] and the same break.
			if (iter.hasNext())
			{
				buffer.append(",");
				buffer.append("\r\n<br>");
			}
		}	

		buffer.append("]\r\n<br>");

		return buffer.toString();
	}

	/**
	* fixup one map with another one
	* when both maps contain the same key, one of the values will be overwritten
	* for now, the value from the second map wins
	*/
	public static Map merge(Map m_1, Map m_2)
	{
		// both are null
		if ((m_1 == null) && (m_2 == null)) return null;

		// one of them is null
		if (m_1 == null) return new HashMap(m_2);
		if (m_2 == null) return new HashMap(m_1);

		// both are not null
		Map result = new HashMap(Math.max(m_1.size(), m_2.size()));
		// Putting m_2 after m_1 lets m_2 win on shared keys: {a=1,b=2} merged with {b=3} gives
		// {a=1,b=3}, in a new map that leaves both inputs unchanged.
		result.putAll(m_1); 
		result.putAll(m_2);
		return result;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	///
	///	Key-Value Manipulation
	///
	///////////////////////////////////////////////////////////////////////////////////////////////

	public static boolean include(Map key_values, Map sub)
	{
		Debug.check(key_values);
		Debug.check(sub);

		Iterator iter = sub.entrySet().iterator();

		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();

			Object key = entry.getKey();

			Object var = entry.getValue();
			Debug.check(var);

			// A key absent from key_values, or mapped to null there, fails the test; an empty sub
			// passes, as the loop never runs.
			Object value = key_values.get(key);

			if (value == null) return false;

			if (!value.equals(var)) return false;
		}

		return true;
	}

	//////////////////////////////////////////////////////////////////////
	///
	///	attributes are often prefixed with a prefix
	///	as such special handling functions are provided 
	///
	///////////////////////////////////////////////////////////////////////

	/**
	* removes all keys whose string form starts with the prefix
	*/
	public static void removeKeysWithPrefix(Map key_values, String prefix)
	{
		Debug.check(prefix);
		if ((key_values == null) || (key_values.size() <= 0)) return;

		Iterator iter = key_values.keySet().iterator();
		while (iter.hasNext())
		{
			Object key = iter.next();

			// Removal goes through the iterator, so the map's key set must support
			// Iterator.remove; a null key throws NullPointerException at toString.
			if (key.toString().startsWith(prefix))
			{
				iter.remove();
			}
		}
	}

	public static Map extractWithPrefix(Map key_values, String prefix, boolean should_remove_prefix)
	{
		Debug.check(prefix);

		// Returns null, not an empty map, when the input is null or empty or no key matches.
		if ((key_values == null) || (key_values.size() <= 0)) return null;
		
		Map result = null;
		Iterator iter = key_values.entrySet().iterator();

		while (iter.hasNext())
		{	
			Map.Entry entry = (Map.Entry)iter.next();
			Object key = entry.getKey(); 

			String key_s = key.toString();

			if (!key_s.startsWith(prefix)) continue;

			if (result == null) result = new HashMap();

			if (should_remove_prefix)
			{
				// example: $key
				key_s = key_s.substring(prefix.length());
			}

			// Keys are stored as strings, so with prefix "$" and removal "$key" becomes "key"; two
			// keys with the same string form collapse into one, the later in iteration winning.
			result.put(key_s, entry.getValue());
		}

		return result;
	}

	/**
	* the same as extractWithPrefix
	*/
	public static Map extractPrefixed(Map key_values, String prefix, boolean should_remove_prefix)
	{
		return extractWithPrefix(key_values, prefix, should_remove_prefix);
	}

	/**
	* removes all keys containing a colon
	*/
	public static void removeKeysWithColon(Map key_values)
	{
		if ((key_values == null) || (key_values.size() <= 0)) return;

		Iterator iter = key_values.keySet().iterator();

		while (iter.hasNext())
		{
			Object key = iter.next();

			// A colon anywhere in the key's string form removes it, for example "ns:id".
			if (key.toString().indexOf(':') >= 0)
			{
				iter.remove();
			}
		}
	}
};
