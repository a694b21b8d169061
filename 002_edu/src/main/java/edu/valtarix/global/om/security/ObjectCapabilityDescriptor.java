/*
 * Describes, for one named object, which methods and which readable and writable properties a rule
 * covers, parsed from a configuration TreeNode. make() requires the object-name attribute and
 * reads three optional comma-separated lists. RoleCapability builds one descriptor per allow or
 * deny item and passes lists of them to odb10997.match.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.StringUtils;

import java.util.List;

public class ObjectCapabilityDescriptor implements SecurityConstants, odb10957
{

	////////////////////////////////////////////////////////////////////////////
	//Data Members
	////////////////////////////////////////////////////////////////////////////
	String objectName;
	/**
	 * Each list stays null when its attribute is absent.
	 */
	List methods;
	List reads;
	List writes;
	
	////////////////////////////////////////////////////////////////////////////
	//Methods - factories
	////////////////////////////////////////////////////////////////////////////
	public static ObjectCapabilityDescriptor make(TreeNode node)
	{
		ObjectCapabilityDescriptor self = new ObjectCapabilityDescriptor();
		
		//填充对象名称
		String value = node.attribute(OBJECT_NAME).stripedStringValue();
		// Only the object name is required; if it is missing, parsing stops with the node as the
		// parameter.
		if(value == null)
			throw Exceptions.code("om.CAN_err_capability_descriptor_no_object_name_arg").param(node);
		self.setObjectName(value);
		
		//填充方法
		value = node.attribute(METHODS).stripedStringValue();
		if(value != null)
		{
			// A null split result is treated as malformed input and rejected; otherwise the result
			// replaces the list as a whole.
			List list = StringUtils.stripedSplit(value,',');
			if(list == null)
				throw Exceptions.code("om.CAN_err_capability_descriptor_invalid_methods_arg").param(node);
			self.setMethods(list);
		}
		
		//填充读属性
		value = node.attribute(READS).stripedStringValue();
		if(value != null)
		{
			List list = StringUtils.stripedSplit(value,',');
			if(list == null)
				throw Exceptions.code("om.CAN_err_capability_descriptor_invalid_reads_arg").param(node);
			self.setReads(list);
		}
		
		//填充写属性
		value = node.attribute(WRITES).stripedStringValue();
		if(value != null)
		{
			List list = StringUtils.stripedSplit(value,',');
			if(list == null)
				throw Exceptions.code("om.CAN_err_capability_descriptor_invalid_writes_arg").param(node);
			self.setWrites(list);
		}
		
		return self;
	}
	
	
	////////////////////////////////////////////////////////////////
	public String getObjectName()
	{
		return objectName;
	}
	
	public void setObjectName(String objectName)
	{
		// make() reaches this only after the null test, so the parsed name is always non-null
		// here.
		Debug.check(objectName);
		this.objectName = objectName;
	}
	
	public List getMethods()
	{
		return methods;
	}
	
	public void setMethods(List methods)
	{
		this.methods = methods;
	}
	
	public List getReads()
	{
		return reads;
	}
	
	public void setReads(List reads)
	{
		this.reads = reads;
	}
	
	public List getWrites()
	{
		return writes;
	}
	
	public void setWrites(List writes)
	{
		this.writes = writes;
	}
	
	/**
	 * Alias that returns the read list.
	 */
	public List odb10968()
	{
		return getReads();
	}
	
	/**
	 * Alias that returns the write list.
	 */
	public List odb10969()
	{
		return getWrites();
	}
}
