package edu.valtarix.security;

/**
 * This interface is used to define different type of permissions
 */
public interface IPermission {
    String READ = "read";
    String WRITE = "write";
    String ADD = "add";
    String REMOVE = "remove";
    String MANAGE = "manage";

    boolean implies(IPermission other);
}
