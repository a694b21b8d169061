/*
 * Holds a single object reference, set at construction and read through getValue.
 */
package edu.valtarix.model.data;

public final class ValueHolder
{
	Object value;

	public ValueHolder(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}
}
