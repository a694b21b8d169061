/*
 * Permission for a whole named object; implies() holds only for another permission of exactly the
 * same runtime class whose object name is equal.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.security.IPermission;

/** 一个对象级别的权限。
 */
public class ObjectPermission implements IPermission, odb7775
{
	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	
	/**对象名称。
	 */
	String objectName;
	
	
	//--------------------------------------------------------------------------
	//Constructor
	//--------------------------------------------------------------------------
	public ObjectPermission(String objectName)
	{
		Debug.check(objectName);
		this.objectName = objectName;
	}
	////////////////////////////////////////////////////////////////////////////
	//Methods
	////////////////////////////////////////////////////////////////////////////
	
	//--------------------------------------------------------------------------
	//_get/set
	//--------------------------------------------------------------------------
    public String getObjectName()
    {
        return objectName;
    }
	
	//--------------------------------------------------------------------------
	//odb7775
	//--------------------------------------------------------------------------
	public boolean implies(IPermission permission)
	{
		// Null is checked first because the next line calls getClass() on the argument.
		if(permission == null)
			return false;
		// Compares runtime classes rather than using instanceof, so a subclass instance never
		// implies a base instance and is never implied by one.
		if(getClass() != permission.getClass())
			return false;
		
		ObjectPermission op = (ObjectPermission)permission;
		return objectName.equals(op.getObjectName());
	}
}
