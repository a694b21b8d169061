package edu.valtarix.security;

/**
 * A permission that belongs to a target type
 */
public interface TargetedPermission extends IPermission {
    public String getTargetType();
}
