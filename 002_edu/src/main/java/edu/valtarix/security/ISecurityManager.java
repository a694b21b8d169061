package edu.valtarix.security;

import edu.valtarix.global.exceptions.odb624;

/**
 * This interface defines behaviors of a security manager
 */
public interface ISecurityManager {

    /**
     * according to the permission and target, determine if the permission is allowed to do things on the target
     *
     * @throws edu.valtarix.global.exceptions.odb624
     */
    void checkPermission(IPermission permission, Object target) throws odb624;

    /**
     * @return true if the permission is allowed on the target, otherwise false
     */
    boolean isPermitted(IPermission permission, Object target);
}
