package edu.valtarix.model.stg;

/**
 * Items kept in memory and in a store side by side.
 */
public interface odb7332 {
	/**
	 * Reads the items from the store again.
	 */
	public void reload();

	/**
	 * Writes every item in memory to the store.
	 */
	public void flush();
}
