/*
 * Permission naming an action on a target type, plus a target name that defaults to an empty
 * string. implies is plain equality over the three strings, and hashCode agrees with equals by
 * XORing the same three hashes. Once setReadOnly(true) has been called, every setter throws.
 */
package edu.valtarix.security.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.security.IPermission;
import edu.valtarix.security.odb6546;

public class ActionPermission implements IPermission, odb6546 {
	String action;
	String targetType;
	String targetName;
	
	boolean readOnly=false;

	public ActionPermission(String action, String targetType) {
		this(action, targetType, "");
	}

	public ActionPermission(String action, String targetType, String targetName) {
		Debug.check(action);
		Debug.check(targetType);
		Debug.check(targetName);
		this.action = action;
		this.targetType = targetType;
		this.targetName = targetName;
	}

	public String getTargetType() {
		return targetType;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getAction() {
		return action;
	}

	/**
	 * There are no wildcards or hierarchy: this implies only another ActionPermission of the exact
	 * same class whose action, target type and target name are all equal.
	 */
	public boolean implies(IPermission permission) {
		return this.equals(permission);
	}

	public boolean isReadOnly(){
		return readOnly;
	}

	/**
	 * Setting the current value again does nothing, and going from read-only back to writable
	 * throws, so the flag can only move from false to true.
	 */
	public void setReadOnly(boolean readOnly) {
		if(this.readOnly==readOnly)
			return;
		if(!readOnly)
			throw Exceptions.notAllowed();
		this.readOnly = readOnly;
	}

	public void setAction(String action) {
		if(this.readOnly)
			throw Exceptions.notAllowed();
		Debug.check(action);
		this.action = action;
	}

	public void setTargetType(String targetType) {
		if(this.readOnly)
			throw Exceptions.notAllowed();
		Debug.check(targetType);
		this.targetType = targetType;
	}

	public void setTargetName(String targetName) {
		if(this.readOnly)
			throw Exceptions.notAllowed();
		Debug.check(targetName);
		this.targetName = targetName;
	}

	/**
	 * Because XOR is order-free, action "a" with type "b" and action "b" with type "a" hash the
	 * same; this is allowed, since equals still tells them apart.
	 */
	public int hashCode() {
		return action.hashCode() ^ targetType.hashCode() ^ targetName.hashCode();
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals a base instance; this
		// keeps equals symmetric.
		if (getClass() != o.getClass()) {
			return false;
		}
		ActionPermission other = (ActionPermission) o;
		if (action.equals(other.getAction()) && targetType.equals(other.getTargetType()) && targetName.equals(other.getTargetName())) {
			return true;
		}
		return false;
	}
}
