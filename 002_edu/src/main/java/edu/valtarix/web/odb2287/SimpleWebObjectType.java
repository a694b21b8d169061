/*
 * An IType that makes a new SimpleWebObject carrying the fixed text on each getInstance call and
 * ignores the context, which ObjectManager passes as null. isInstance always answers false, and
 * both assignability checks throw.
 */
package edu.valtarix.web.odb2287;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;

public class SimpleWebObjectType implements IType {
	private static final long serialVersionUID = -12757314230689467L;
	String text; //sample property

	public SimpleWebObjectType(String text) {
		Debug.check(text);
		this.text = text;
	}
	public Object getInstance(Object context) {
		return new SimpleWebObject(text);
	}

	public boolean isInstance(Object o) {
		return false;
	}

	public boolean isAssignableFrom(Class clazz) {
		throw Exceptions.notAllowed();
	}

	public boolean isAssignableTo(Class clazz) {
		throw Exceptions.notAllowed();
	}
}
