/*
 * Contract reporting whether an object is read-only.
 */
package edu.valtarix.global;

/**
 * Support readonly
 */
public interface IReadOnlySupport{
	public boolean isReadOnly();
}
