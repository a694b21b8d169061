/*
 * Reads a single value at an integer position through one method.
 */
package edu.valtarix.model.data;

public interface IIndexedGetter
{
	public Object get(int index);
}
