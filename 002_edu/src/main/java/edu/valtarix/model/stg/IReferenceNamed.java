/*
 * Declares an object that exposes a reference name string.
 */
package edu.valtarix.model.stg;

public interface IReferenceNamed {
	public String getReferenceName();
}
