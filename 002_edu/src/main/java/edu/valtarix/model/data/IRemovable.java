/*
 * Removes entries by key, with or without the old value, or clears all.
 */
package edu.valtarix.model.data;

public interface IRemovable
{
	public void removeItem(Object key);

	public Object remove(Object key);

	public void clear();
}
