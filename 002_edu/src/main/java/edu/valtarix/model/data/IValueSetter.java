/*
 * Accepts a single value to set through one method.
 */
package edu.valtarix.model.data;

public interface IValueSetter
{
	public void setValue(Object obj);
}
