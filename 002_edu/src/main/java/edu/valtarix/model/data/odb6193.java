package edu.valtarix.model.data;

/**
 * Writes an item at an index.
 */
public interface odb6193
{
	public void odb6199(int index, Object value);
}
