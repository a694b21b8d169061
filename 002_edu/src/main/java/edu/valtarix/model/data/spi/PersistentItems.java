/*
 * Keeps an in-memory odb6206 map in step with an odb4710 store. set serializes to the store before
 * caching, and removals clear the store entry by passing null to odb4708. reload rebuilds the
 * cache from every stored key, and flush writes every cached entry back. All methods except
 * odb5770 synchronize on this instance.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.odb7332;
import edu.valtarix.set.ext.odb6190;
import edu.valtarix.set.ext.odb6206;
import edu.valtarix.tools.odb4704.odb4710;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class PersistentItems implements odb7332
{
	odb4710 store;

	odb6190 items = new odb6206();

	/**
	 * Check if an item of such key exists.
	 */
	public synchronized boolean exists(Object key)
	{
		return items.exists(key);
	}

	/**
	 * Get an item with specific key.
	 */
	public synchronized Object get(Object key)
	{
		return items.get(key);
	}

	public synchronized void set(Object key, Object item)
	{
		Debug.check(key);
		Debug.check(item);

		// Keys are cast to String for the store, so a non-String key fails here, before the cache
		// changes.
		store.serialize((String) key, item);
		items.set(key, item);
	}

	public synchronized void clear()
	{
		items.clear();
		store.clear();
	}

	public synchronized void removeItem(Object key)
	{
		items.removeItem(key);
		store.odb4708(key.toString(), null);
	}

	public synchronized Object remove(Object key)
	{
		store.odb4708(key.toString(), null);
		return items.remove(key);
	}

	public synchronized void reload()
	{
		// The cache is emptied first, so entries missing from the store are gone after a reload.
		items.clear();

		Collection keys = store.getKeys();
		Iterator iterator = keys.iterator();

		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			Object value = store.deserialize(key, null);
			Debug.check(value);

			// A key whose stored value deserializes to null is left out of the cache.
			if (value != null)
			{
				items.set(key, value);
			}
		}
	}

	public synchronized Collection getKeys()
	{
		return items.getKeys();
	}

	public Iterator odb5770()
	{
		return items.odb5770();
	}

	public synchronized void flush()
	{
		Iterator iterator = items.odb5770();

		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			// Keys are cast to String, matching the String keys that set and reload use.
			String key = (String) entry.getKey();
			Object value = entry.getValue();

			Debug.check(value);
			store.serialize(key, value);
		}
	}

}
