package edu.valtarix.global;

/**
 * Used for filter element of collection, when you try to implement some collection operation.
 */
public interface IFilter{
	/**
	 * Returning true keeps obj in the resulting collection.
	 */
	public boolean accept(Object obj);
}
