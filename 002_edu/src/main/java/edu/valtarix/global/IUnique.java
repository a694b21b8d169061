package edu.valtarix.global;

/**
 * Uniquely identified object, used for uniqueid or key of registry,
 * If it support toString, it will return the unique String identifier.
 */
public interface IUnique{
	/**
	 * Redeclared because its result serves as the unique identifier.
	 */
	public String toString();
}
