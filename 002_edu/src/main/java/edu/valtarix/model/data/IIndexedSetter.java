/*
 * Writes a single value at an integer position through one method.
 */
package edu.valtarix.model.data;

public interface IIndexedSetter
{
	public void set(int index, Object value);
}
