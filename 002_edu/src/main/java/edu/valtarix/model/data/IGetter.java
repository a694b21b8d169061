/*
 * Reads a value by key; MapGetter implements this over a Map.
 */
package edu.valtarix.model.data;

public interface IGetter
{
	public Object get(Object key);
}
