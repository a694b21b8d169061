/*
 * Reports an element count through a single size method.
 */
package edu.valtarix.model.data;

public interface ISized
{
	public int size();
}
