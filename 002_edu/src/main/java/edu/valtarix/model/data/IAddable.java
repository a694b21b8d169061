/*
 * Declares a single operation for adding an object to a receiver.
 */
package edu.valtarix.model.data;

public interface IAddable
{
	public void add(Object obj);
}
