/*
 * Stores a value under a key and returns an Object from the put.
 */
package edu.valtarix.model.data;

public interface IReplacer
{
	public Object put(Object key, Object value);
}
