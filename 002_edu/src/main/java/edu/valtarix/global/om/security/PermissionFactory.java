/*
 * Builds permission objects from an object name: one kind for creating an object, one for invoking
 * a named method, and one property kind that also carries an action string of read, write, add or
 * remove.
 */
package edu.valtarix.global.om.security;

public class PermissionFactory {
	public static odb10970 createObject(String objectName) {
		return new odb10970(objectName);
	}
	
	public static odb10974 readProperty(String objectName,
									String propertyName) {
		return new odb10974(objectName, propertyName, "read");
	}
	
	public static odb10974 writeProperty(String objectName,
							     String propertyName) {
		return new odb10974(objectName, propertyName, "write");
	}
	
	/**
	 * PermissionMatcher accepts only the read and write actions, so matching an add or remove
	 * permission throws an unknown-property-permission error.
	 */
	public static odb10974 addProperty(String objectName,
							   String propertyName) {
		return new odb10974(objectName, propertyName, "add");
	}
	
	public static odb10974 removeProperty(String objectName,
								  String propertyName) {
		return new odb10974(objectName, propertyName, "remove");
	}
	
	public static odb10972 invokeMethod(String objectName,
								String methodName
								) {
		return new odb10972(objectName, methodName);
	}
	
	
}
