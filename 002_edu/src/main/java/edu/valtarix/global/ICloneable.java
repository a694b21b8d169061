/*
 * Declares clone as a public method, unlike the protected one inherited from Object.
 */
package edu.valtarix.global;

/**
 * Cloneable object.
 */
public interface ICloneable extends Cloneable{
	public Object clone();
}
