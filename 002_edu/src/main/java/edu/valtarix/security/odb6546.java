package edu.valtarix.security;

/**
 * A permission that names its target type, by which the typed security manager picks the manager
 * that checks it.
 */
public interface odb6546 extends TargetedPermission {
}
