/*
 * Permission to perform an action, such as read or write, on one named property of one named
 * object. setReadOnly(true) freezes it once, after which every setter throws NotAllowedException.
 * implies() requires exact object and property names and treats any action other than read as also
 * covering read. equals also compares the read-only flag, while hashCode leaves it out.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.security.IPermission;

/** 属性级别的权限。
 *
 */
public class ObjectPropertyPermission implements IPermission, odb7775
{
	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	/**
	 * 对象名称。
	 */
	String objectName;
	
	/**
	 * 属性名称。
	 */
	String propertyName;
	
	/** 执行属性操作的类型，一般地，分别为&quot;read&quot;,&quot;write&quot;.
	 */
	String action;
	
	/** 说明该权限是否只读。只读后不可再修改。
	 */
	boolean readOnly = false; //default as false
	////////////////////////////////////////////////////////////////////////////
	//Constructors
	////////////////////////////////////////////////////////////////////////////
	public ObjectPropertyPermission(String objectName,String propertyName,String action)
	{
		Debug.check(objectName);
		Debug.check(propertyName);
		Debug.check(action);
		
		this.objectName = objectName;
		this.propertyName = propertyName;
		this.action = action;
	}
	
	
	/** 复制构造
	 */
	public ObjectPropertyPermission(ObjectPropertyPermission perm)
	{
		Debug.check(perm);
		this.objectName = perm.getObjectName();
		this.propertyName = perm.getPropertyName();
		this.action = perm.getAction();
		// The copy keeps the read-only flag, so copying a frozen permission gives a frozen one.
		this.readOnly = perm.isReadOnly();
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
		sb.append("odb10974[")
			.append("objectName=").append(objectName)
			.append(",odb2233=").append(propertyName)
			.append(",action=").append(action)
			.append(",odb6599=").append(readOnly)
			.append("]");
		return sb.toString();
	}
	
	public int hashCode()
	{
		// readOnly is left out; equal objects still hash alike because equals requires equal names
		// and action.
		return objectName.hashCode() ^
			propertyName.hashCode() ^ 
			action.hashCode();
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		// Requires the exact runtime class, unlike implies(), which accepts subclasses.
		if(o.getClass() != getClass())
			return false;
		ObjectPropertyPermission other = (ObjectPropertyPermission)o;
		if(objectName.equals(other.getObjectName()) &&
			propertyName.equals(other.getPropertyName()) &&
			action.equals(other.getAction()) &&
			(readOnly == other.isReadOnly()))
			return true;
		return false;
	}
	
	//--------------------------------------------------------------------------
	//_get/set
	//--------------------------------------------------------------------------
	/** 执行属性的操作类型。
	 */
    public String getAction()
	{
		return action;
	}
	
	/** 设置执行属性的操作类型。
	 * @param action
	 */
	public void setAction(String action)
	{
		// The frozen check runs before the argument check; every field a setter changes feeds
		// hashCode, so changing it moves an instance held in a hash-based collection to a
		// different bucket.
		if(readOnly)
			throw Exceptions.notAllowed();
		Debug.check(action);
		this.action = action;
	}
	
    public String getObjectName()
    {
        return objectName;
    }
    
    public void setObjectName(String objectName)
    {
    	if(readOnly)
    		throw Exceptions.notAllowed();
    	Debug.check(objectName);
        this.objectName = objectName;
    }
    
    /**
     * 对应的属性名称。
     */
    public String getPropertyName()
    {
        return propertyName;
    }
    
    public void setPropertyName(String propertyName)
    {
    	if(readOnly)
    		throw Exceptions.notAllowed();
    	Debug.check(propertyName);
        this.propertyName = propertyName;
    }
	
	//--------------------------------------------------------------------------
	//odb7775
	//--------------------------------------------------------------------------
	public boolean implies(IPermission permission)
	{
		// The instanceof test also returns false for null.
		if(! (permission instanceof ObjectPropertyPermission))
			return false;
		
		ObjectPropertyPermission op = (ObjectPropertyPermission)permission;
		if(! objectName.equals(op.getObjectName()))
			return false;
		if(! propertyName.equals(op.getPropertyName()))
			return false;
		
		//非read的操作（如写入）同时隐含了read的权限。
		String readAction = "read";
		String otherAction = op.getAction();
		// Equal actions always imply; otherwise only a non-read action implies read. For example
		// write implies read, read does not imply write, and write does not imply delete; the
		// comparison is case-sensitive.
		if(action.equals(otherAction))
			return true;
		if(!action.equals(readAction))
		{
			if(otherAction.equals(readAction))
				return true;
		}
		
		return false;
	}
	
	
	
	//--------------------------------------------------------------------------
	//Methods - readonly handling related
	//--------------------------------------------------------------------------
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly)
	{
		// One-way switch: setting the current value does nothing, false to true freezes, and true
		// to false throws NotAllowedException.
		if(this.readOnly == readOnly)
			return;
		if(! readOnly)
			throw Exceptions.notAllowed();
		this.readOnly = readOnly;
	}
}
