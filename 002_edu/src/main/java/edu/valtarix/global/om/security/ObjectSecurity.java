/*
 * Holds one process-wide security manager in a static field and routes every permission check to
 * it; install builds the manager from a tree, and isPermitted throws a coded error until a manager
 * has been set.
 */
package edu.valtarix.global.om.security;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.security.IPermission;
import edu.valtarix.security.ISecurityManager;

public class ObjectSecurity {
	static ISecurityManager securityManager;
	
	public static void install(TreeNode tree) {
		setSecurityManager( odb10987.make(tree) );
	}
	
	public static void setSecurityManager(ISecurityManager objectSecurityManager) {
		Debug.check(objectSecurityManager);
		securityManager = objectSecurityManager;
	}

	public static boolean isPermitted(IPermission permission, Object caller) {
		if( securityManager == null )
			throw Exceptions.code("om.CAN_err_object_security_manager_not_init");
		
		return securityManager.isPermitted(permission, caller);
	}
}
