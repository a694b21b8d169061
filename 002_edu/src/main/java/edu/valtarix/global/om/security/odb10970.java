package edu.valtarix.global.om.security;

/**
 * Permission on a whole object; the behaviour is that of ObjectPermission.
 */
public class odb10970 extends ObjectPermission
{
	public odb10970(String objectName)
	{
		super(objectName);
	}
}
