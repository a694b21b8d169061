package edu.valtarix.model.data;

/**
 * Removes one attribute by key, or all of them.
 */
public interface odb7755
{
	public void odb7756(Object key);

	public void odb7757();
}
