package edu.valtarix.set.map;

import java.util.Map;

/**
* A key-value pair that can stand in a Map's entry set.
* equals and hashCode follow the Map.Entry contract, so it matches the entries of any Map.
*/
public class MapEntry
	implements Map.Entry
{
	private Object key;
	private Object value;

	public MapEntry(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public Object getKey()
	{
		return key;
	}

	public Object getValue()
	{
		return value;
	}

	/**
	* stores the new value and returns the old one
	*/
	public Object setValue(Object value)
	{
		Object old = this.value;
		this.value = value;
		return old;
	}

	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof Map.Entry)) return false;

		Map.Entry other = (Map.Entry)obj;
		return (key == null ? other.getKey() == null : key.equals(other.getKey()))
			&& (value == null ? other.getValue() == null : value.equals(other.getValue()));
	}

	public int hashCode()
	{
		return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
	}
};
