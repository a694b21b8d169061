/*
 * Permission for one method on one named object, used as a value: equality, hashing and
 * implication all compare the two names. implies() requires an exact match of both names, with no
 * wildcard handling. It agrees with equals() except that it uses instanceof, so it also accepts
 * subclass instances, which equals() rejects.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.odb7775;
import edu.valtarix.security.IPermission;

/** 对象方法级别的权限。
 *
 */
public class ObjectMethodPermission implements IPermission, odb7775
{
	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	//--------------------------------------------------------------------------
	/**
	 * 对象名称。
	 */
	String objectName;
	
	/**
	 * 方法名称。
	 */
	String methodName;
	
	//--------------------------------------------------------------------------
	//Constructor
	//--------------------------------------------------------------------------
	public ObjectMethodPermission(String objectName, String methodName)
	{
		// No setter is declared, so the name pair fixed here keeps hashCode stable when the
		// permission is used as a key.
		Debug.check(objectName);
		Debug.check(methodName);
		this.objectName = objectName;
		this.methodName = methodName;
	}
	
	
	/** 复制构造
	 */
	public ObjectMethodPermission(ObjectMethodPermission perm)
	{
		// The copy takes both names from the source through its getters.
		Debug.check(perm);
		this.objectName = perm.getObjectName();
		this.methodName = perm.getMethodName();
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//Methods
	////////////////////////////////////////////////////////////////////////////
	//--------------------------------------------------------------------------
	//Methods - java.lang.Object override.
	//--------------------------------------------------------------------------
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("odb10972[")
			.append("objectName=").append(objectName)
			.append(",methodName=").append(methodName)
			.append("]");
		return sb.toString();
	}
	
	public int hashCode()
	{
		// XOR of the two name hashes; swapping the names, for example ("a","b") and ("b","a"),
		// gives the same hash, which only causes a collision because equals still tells them
		// apart.
		return objectName.hashCode() ^ methodName.hashCode();
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		// Requires the exact runtime class, so a subclass instance is never equal to a base
		// instance even when the names match.
		if(o.getClass() != getClass())
			return false;
		ObjectMethodPermission other = (ObjectMethodPermission)o;
		if(objectName.equals(other.getObjectName()) &&
			methodName.equals(other.getMethodName()))
			return true;
		return false;
	}
	
	//--------------------------------------------------------------------------
	//_get/set
	//--------------------------------------------------------------------------
    public String getObjectName()
    {
        return objectName;
    }
    
    /**
     * 对应的方法名称。
     */
    public String getMethodName()
    {
        return methodName;
    }
	
	//--------------------------------------------------------------------------
	//odb7775
	//--------------------------------------------------------------------------
	public boolean implies(IPermission permission)
	{
		// The instanceof test also returns false for null.
		if(! (permission instanceof ObjectMethodPermission))
			return false;
		
		ObjectMethodPermission op = (ObjectMethodPermission)permission;
		if(objectName.equals(op.getObjectName()) &&
			methodName.equals(op.getMethodName()))
			return true;
		return false;
	}
}
