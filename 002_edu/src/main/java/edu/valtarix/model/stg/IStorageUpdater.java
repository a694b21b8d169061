/*
 * Declares the write operations on keyed storage records. Most methods take a migration object as
 * their last argument.
 */
package edu.valtarix.model.stg;

import java.util.Collection;
import java.util.Map;

public interface IStorageUpdater{
	public Object create(Map value, Object migration);
	public void update(Object theKey, Map value, Object migration);
	public void setProperty(Object theKey, String attrName, Object value, Object migration);
	/**
	 * This plural form applies one attribute value to a collection of keys, where setProperty
	 * applies it to a single key.
	 */
	public void setProperties(Collection theKey, String attrName, Object value, Object migration);
	public void remove(Object theKey, Object migration);
	/**
	 * setValue is the only method here that has no migration argument; it takes a tag string
	 * instead.
	 */
	public void setValue(String tag, Object key, Object value);
	public void removeAll(Collection keys, Object migration);
	public void clear(Object migration);
}
