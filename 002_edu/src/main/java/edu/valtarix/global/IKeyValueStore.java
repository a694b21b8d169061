/*
 * Contract for storing and fetching arbitrary objects under string keys.
 */
package edu.valtarix.global;

/**
 * Key-value pair store
 */
public interface IKeyValueStore{
	public Object getValue(String key);
	public void putValue(String key,Object value);
}
