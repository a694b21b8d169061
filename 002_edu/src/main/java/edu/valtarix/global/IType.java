/*
 * Serializable runtime type that creates instances from a context and tests instance and class
 * compatibility.
 */
package edu.valtarix.global;

import java.io.Serializable;

/**
 * Type in runtime.
 */
public interface IType extends Serializable{
	public Object getInstance(Object context);
	public boolean isInstance(Object obj);
	public boolean isAssignableFrom(Class cls);
	public boolean isAssignableTo(Class cls);
}
