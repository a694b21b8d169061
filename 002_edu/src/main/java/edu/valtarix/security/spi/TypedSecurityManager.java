/*
 * Dispatches permission checks to a per-type security manager, keyed by the target type the
 * permission reports through odb6546. Managers are registered and removed by type string, and
 * registering a type again replaces the earlier manager. checkPermission and isPermitted both look
 * up the same map and forward to whichever manager they find.
 */
package edu.valtarix.security.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.security.IPermission;
import edu.valtarix.security.ISecurityManager;
import edu.valtarix.security.odb6546;

import java.util.HashMap;
import java.util.Map;

public class TypedSecurityManager implements ISecurityManagerSpi {

	/**
	 * Raw map from target type string to the ISecurityManager that handles it.
	 */
	Map managers = new HashMap();

	public TypedSecurityManager() {
	}

	public void register(String type, ISecurityManager manager) {
		Debug.check(type);
		Debug.check(manager);
		this.managers.put(type, manager);
	}

	public void unregister(String type) {
		Debug.check(type);
		this.managers.remove(type);
	}

	public void checkPermission(IPermission permission, Object context) {
		// The permission must also implement odb6546, or this cast throws ClassCastException;
		// ActionPermission does implement it.
		odb6546 target = (odb6546) permission;
		String type = target.getTargetType();
		ISecurityManager manager = (ISecurityManager) this.managers.get(type);
		// With no manager for the type, the check throws, just as isPermitted answers false.
		if (manager == null){
			throw Exceptions.security("security.CAN_err_no_security_manager_for_type").param(type);
		}
		manager.checkPermission(permission, context);
	}

	public boolean isPermitted(IPermission permission, Object context) {
		odb6546 target = (odb6546) permission;
		String type = target.getTargetType();
		ISecurityManager manager = (ISecurityManager) this.managers.get(type);
		if (manager == null){
			return false;
		}
		return manager.isPermitted(permission, context);
	}

}
