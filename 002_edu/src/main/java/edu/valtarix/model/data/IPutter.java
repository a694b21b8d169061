/*
 * Stores a value under a key and returns nothing to the caller.
 */
package edu.valtarix.model.data;

public interface IPutter
{
	public void put(Object key, Object value);
}
