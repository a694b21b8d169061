/*
 * Grants or refuses object permissions by role. A configuration node is parsed into one
 * RoleCapability per child, kept in a Hashtable keyed by role name. isPermitted needs an
 * IUserAuthority as its context, visits each capability whose role the user holds, and grants as
 * soon as one of them permits. checkPermission turns a refusal into a SecurityException that
 * carries the permission.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.SecurityException;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.security.IPermission;
import edu.valtarix.security.ISecurityManager;
import edu.valtarix.user.IUserAuthority;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * 对基于对象属性和方法级别的权限验证。
 */
public class ObjectSecurityManager implements ISecurityManager
{
	
	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	public static final String ERR_OBJECT_SECURITY = "om.CAN_err_object_security";
	
	/** 角色授权表。以角色为键。
	 */
	Map capabilities = new Hashtable();
	
	////////////////////////////////////////////////////////////////////////////
	//Methods - factory
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 由配置节点生成安全管理器，每个子节点对应一条角色授权记录。
	 */
	public static ObjectSecurityManager make(TreeNode node)
	{
		Debug.check(node);
		int n = node.getChildCount();
		// A policy node with no children is rejected rather than producing a manager that refuses
		// everything.
		if(n == 0)
			throw Exceptions.code("om.CAN_err_security_policy_no_item").param(node);
		
		ObjectSecurityManager policy = new ObjectSecurityManager();
		for(int i = 0; i < n; ++i)
		{
			TreeNode child = node.child(i);
			// Children are parsed in order and any failure stops the whole build; a repeated role
			// among the children fails in addCapability.
			RoleCapability capability = RoleCapability.make(child);
			policy.addCapability(capability);
		}
		return policy;
	}
	
	////////////////////////////////////////////////////////////////////////////
	//Methods - internal
	////////////////////////////////////////////////////////////////////////////
	
	/** 加入一条角色授权记录。
	 */
	public void addCapability(RoleCapability capability)
	{
		Debug.check(capability);
		// Roles are unique; a second record for the same role is rejected, not merged.
		if(capabilities.containsKey(capability.getRole()))
			throw Exceptions.code("om.CAN_err_role_capability_already_exist").
				param(capability.getRole());
		capabilities.put(capability.getRole(),capability);
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////
	//Methods - ISecurityManager
	////////////////////////////////////////////////////////////////////////////
	public void checkPermission(IPermission permission, Object context)throws SecurityException
	{
		if(! isPermitted(permission,context))
			throw Exceptions.security(ERR_OBJECT_SECURITY).param(permission);
	}
	
	/**
	 * 只要用户所属的任一角色允许该权限，即返回true。
	 */
	public boolean isPermitted(IPermission permission, Object context)
	{
		Debug.check(permission);
		Debug.check(context);
		// Any context that is not an IUserAuthority throws instead of being denied.
		if(! (context instanceof IUserAuthority))
			throw Exceptions.code("om.CAN_err_invalid_security_context").param(context);
		
		IUserAuthority user = (IUserAuthority)context;
		
		// Iteration order over the Hashtable is unspecified, but the result does not depend on it
		// because any one permitting role is enough. A deny in one role does not block a grant
		// from another: roles A (denies) and B (allows) give true, and no held role gives false.
		for(Iterator it = capabilities.values().iterator(); it.hasNext();)
		{
			RoleCapability capability = (RoleCapability)it.next();
			if(! user.isUserInRole(capability.getRole()))
				continue;
			
			//test if role permitted.
			if(capability.isPermitted(permission))
				return true;
		}
		return false;
	}
}
