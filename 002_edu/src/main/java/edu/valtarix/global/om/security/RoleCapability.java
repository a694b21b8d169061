/*
 * Holds one role's allow and deny descriptor lists, built from a configuration node whose children
 * are allow or deny items. isPermitted gives deny priority: a permission matched by any denied
 * descriptor is refused even if an allowed descriptor also matches it, and a permission matched by
 * neither is refused. The matching itself is left to odb10997.match.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.security.IPermission;

import java.util.ArrayList;
import java.util.List;

/** 一条权限授权记录。
 */
public class RoleCapability implements SecurityConstants
{
	
	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	/** 角色。
	 */
	String role;
	
	/** 允许和禁止的授权策略表。
	 */
	List allowed = new ArrayList();
	List denied = new ArrayList(1);
	////////////////////////////////////////////////////////////////////////////
	//Constructors
	////////////////////////////////////////////////////////////////////////////
	public RoleCapability(String role)
	{
		Debug.check(role);
		this.role = role;
	}
	
	////////////////////////////////////////////////////////////////////////////
	//Methods - factories
	////////////////////////////////////////////////////////////////////////////
	/** 由配置信息生成授权记录。
	 */
    public static RoleCapability make(TreeNode node)
    {
    	Debug.check(node);
    	// The node passed in must be named ROLE_NODE, and its ROLE_ATTR attribute gives the role.
    	Debug.check(node.getName().equals(ROLE_NODE));
    	String role = node.attribute(ROLE_ATTR).stripedStringValue();
    	if(role == null)
    		throw Exceptions.code("om.CAN_err_capability_no_role_arg").param(node);
    	RoleCapability capability = new RoleCapability(role);
    	int n = node.getChildCount();
    	// A role with no items is rejected.
    	if(n <= 0)
    		throw Exceptions.code("om.CAN_err_capability_no_item").param(node);
    	for(int i = 0; i < n; ++i)
    	{
    		TreeNode item = node.child(i);
    		// Each item is parsed as a descriptor before its name is checked, so an item with an
    		// unknown name and no object name fails with the descriptor's error first.
    		ObjectCapabilityDescriptor oc = ObjectCapabilityDescriptor.make(item);
    		String itemName = item.getName();
    		// Item names must equal ALLOW_ITEM or DENY_ITEM exactly; the error for any other name
    		// reports the role node, not the item.
    		if(itemName.equals(ALLOW_ITEM))
    			capability.addAllowed(oc);
    		else if(itemName.equals(DENY_ITEM))
    			capability.addDenied(oc);
    		else
    			throw Exceptions.code("om.CAN_err_capability_unknown_item").param(node);
    	}
    	
    	return capability;
    }
	////////////////////////////////////////////////////////////////////////////
	//Methods - get/set
	////////////////////////////////////////////////////////////////////////////
	//----------------------------------------------------------
	public void addAllowed(ObjectCapabilityDescriptor descriptor)
	{
		Debug.check(descriptor);
		allowed.add(descriptor);
	}
	
	public void addDenied(ObjectCapabilityDescriptor descriptor)
	{
		Debug.check(descriptor);
		denied.add(descriptor);
	}
	////////////////////////////////////////////////////////////
	public String getRole()
	{
		return role;
	}
	
	public List getAllowed()
	{
		// Returns the live list, so additions made through it affect isPermitted.
		return allowed;
	}
	
	public List getDenied()
	{
		return denied;
	}
	public boolean isPermitted(IPermission permission)
	{
		// A null permission throws instead of being refused.
		if(permission == null)
			throw Exceptions.code("om.CAN_err_null_permission");
		//对于权限，首先测试是否位于禁止范围内。
		if(odb10997.match(denied,permission))
			return false;
		//然后测试是否位于允许范围内。
		if(odb10997.match(allowed,permission))
			return true;
		// Refused by default when neither list matches.
		return false;
	}
}
