package edu.valtarix.model.data;

/**
 * Reads a child item by its key.
 */
public interface odb7753
{
	public Object odb7754(Object key);
}
