/*
 * Resolves a value from a string name through one lookup method.
 */
package edu.valtarix.model.data;

public interface IValueLookup
{
	public Object getValue(String name);
}
