/*
 * Key-value cache access with single-entry get, put and remove, plus bulk forms that take a
 * collection of keys or a map of entries; getAll answers with a map for the given keys.
 */
package edu.valtarix.service;

import java.util.Collection;
import java.util.Map;

public interface ICacheAccess {

	public Object get(Object key);

	public void put(Object key, Object value);

	public void remove(Object key);

	public Map getAll(Collection keys);

	public void putAll(Map entries);

	public void removeAll(Collection keys);
}
