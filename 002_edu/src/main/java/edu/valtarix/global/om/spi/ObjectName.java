/*
 * Parses an object name into a stored full name and a scope, which is the first parsed part; an
 * invalid name throws a coded error. Equality and hash use only the full name, and an instance
 * also equals the same name given as a String. The comparator orders instances by scope string
 * alone.
 */
package edu.valtarix.global.om.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.Serializable;
import java.util.Comparator;

public class ObjectName implements Serializable {
	String objectName;
	String scope;
	public static Comparator scopeComparator = new ScopeComparator();

	public ObjectName(String name) {
		String[] reses = odb1179.odb1186(name);
		if( reses == null )
			throw Exceptions.code("manager.CAN_err_invalid_object_name").param(name);
		objectName = odb1179.buildObjectName(reses);
		this.scope = reses[0];
	}
	
	/**
	 * Package-private constructor that takes both parts as given, with no parsing or validation.
	 */
	ObjectName(String scope, String objectName) {
		this.scope = scope;
		this.objectName = objectName;
	}

	@Override
	public String toString() {
		return objectName;
	}
	
	public boolean equals(Object obj) {
		if( obj == null )
			return false;
		if( obj instanceof String ) {
			return objectName.equals(obj);
		} else {
			return objectName.equals(((ObjectName)obj).objectName);
		}
	}
	
	public int hashCode() {
		return objectName.hashCode();
	}

	public String getObjectType() {
		return odb1179.getObjectType(objectName);
	}

	static class ScopeComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			String s1 = ((ObjectName) o1).scope;
			return s1.compareTo(((ObjectName) o2).scope);
		}
	}

	/**
	 * Self-check: instances with the same name equal each other and that string, while different
	 * names do not match.
	 */
	public static void main(String args[]) {
		ObjectName on1 = new ObjectName("/main/@test");
		ObjectName on2 = new ObjectName("/main/@test");
		ObjectName on3 = new ObjectName("/main/@x");
		Debug.check(on1.equals("/main/@test"));
		Debug.check(!on1.equals("/main/@x"));
		Debug.check(on1.equals(on2));
		Debug.check(!on1.equals(on3));
	}
}
