package edu.valtarix.model.data;

/**
 * Data written at a numeric position.
 */
public interface IndexedSettable
{
	public void setByIndex(int index, Object value);
}
