package edu.valtarix.model.data;

/**
 * Reads an item by its index.
 */
public interface odb6192
{
	public Object odb6198(int index);
}
