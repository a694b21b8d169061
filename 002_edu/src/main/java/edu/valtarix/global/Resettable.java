package edu.valtarix.global;

/**
 * Object that can be brought back to its empty state.
 */
public interface Resettable{
	/**
	 * Removes everything the object holds.
	 */
	public void clear();
}
