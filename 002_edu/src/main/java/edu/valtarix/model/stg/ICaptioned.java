/*
 * Declares an object that exposes a caption string.
 */
package edu.valtarix.model.stg;

public interface ICaptioned {
	public String getCaption();
}
