package edu.valtarix.model.data;

/**
 * Writes an attribute by key.
 */
public interface odb7758
{
	public void odb7759(Object key, Object value);
}
