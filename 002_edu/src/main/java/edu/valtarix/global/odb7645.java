package edu.valtarix.global;

/**
 * Processor that can be reset before a new document.
 */
public interface odb7645{
	public void odb303();

	/**
	 * Resets for the given document.
	 */
	public void odb303(Object document);
}
