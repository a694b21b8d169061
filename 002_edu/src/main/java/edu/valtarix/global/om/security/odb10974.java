package edu.valtarix.global.om.security;

/**
 * Permission to access a property of an object; the behaviour is that of
 * ObjectPropertyPermission.
 */
public class odb10974 extends ObjectPropertyPermission
{
	public odb10974(String objectName, String propertyName, String action)
	{
		super(objectName, propertyName, action);
	}
}
