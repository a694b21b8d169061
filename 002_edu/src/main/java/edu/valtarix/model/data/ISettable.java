/*
 * Sets a value under a key and returns nothing to the caller.
 */
package edu.valtarix.model.data;

public interface ISettable
{
	public void set(Object key, Object value);
}
