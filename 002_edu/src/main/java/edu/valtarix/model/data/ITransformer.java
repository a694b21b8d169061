/*
 * Turns one object into another through a single transform call.
 */
package edu.valtarix.model.data;

public interface ITransformer
{
	public Object transform(Object object);
}
