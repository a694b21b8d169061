package edu.valtarix.model.data;

/**
 * Data read by a numeric position.
 */
public interface IndexedAccess
{
	public Object getByIndex(int index);
}
