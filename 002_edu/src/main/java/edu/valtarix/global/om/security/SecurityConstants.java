/*
 * Attribute, node and key names shared by the configuration parsers; RoleCapability and
 * ObjectCapabilityDescriptor implement this interface to read role nodes, allow and deny items,
 * and their object-name, method, read and write attributes.
 */
package edu.valtarix.global.om.security;

public interface SecurityConstants
{
	//Behavior
	public static final String OBJECT_NAME = "objectName";
	public static final String METHODS = "methods";
	public static final String READS = "odb1203";
	public static final String WRITES = "odb1206";
	public static final String ALLOW_ITEM = "odb1202";
	public static final String DENY_ITEM = "odb1210";
	
	//Features
	public static final String POLICY = "odb1198";
	public static final String OBJECT_SECURITY_NAME = "@object-security";
	public static final String OBJECT_SECURITY_KEY = "object-security";
	public static final String ROLE_NODE = "odb1199";
	public static final String ROLE_ATTR = "odb1200";
	public static final String WILDCARD = "*";
}
