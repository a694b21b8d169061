package edu.valtarix.global.om.security;

/**
 * Creates object permissions; the behaviour is that of PermissionFactory.
 */
public class odb1194 extends PermissionFactory
{
	/**
	 * Permission to read the property, as PermissionFactory.readProperty.
	 */
	public static odb10974 odb1219(String objectName, String propertyName)
	{
		return readProperty(objectName, propertyName);
	}

	/**
	 * Permission to write the property, as PermissionFactory.writeProperty.
	 */
	public static odb10974 odb1220(String objectName, String propertyName)
	{
		return writeProperty(objectName, propertyName);
	}
}
