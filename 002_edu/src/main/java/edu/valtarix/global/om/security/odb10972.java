package edu.valtarix.global.om.security;

/**
 * Permission to call a method of an object; the behaviour is that of ObjectMethodPermission.
 */
public class odb10972 extends ObjectMethodPermission
{
	public odb10972(String objectName, String methodName)
	{
		super(objectName, methodName);
	}
}
