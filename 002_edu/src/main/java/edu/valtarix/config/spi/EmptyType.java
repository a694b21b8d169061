/*
 * Type with no instances: getInstance returns null, and every assignability and instance check
 * returns false for any argument.
 */
package edu.valtarix.config.spi;

import edu.valtarix.global.IType;

/**
 * an empty type
 */
public class EmptyType implements IType {

	public Object getInstance(Object args) {
		return null;
	}

	public boolean isAssignableFrom(Class clazz) {
		return false;
	}

	public boolean isAssignableTo(Class clazz) {
		return false;
	}

	public boolean isInstance(Object obj) {
		return false;
	}

}
