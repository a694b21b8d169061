package edu.valtarix.user;

import edu.valtarix.security.ISecurityManager;

/**
 * Extends ISecurityManager, so every user authority can be used wherever a security manager is
 * expected.
 */
public interface IUserAuthority extends ISecurityManager {
    public static final int DEFAULT_RANK_VALUE = -1;

    /**
     * 取得用户主身份.
     * @return the userPrincipal
     */
    public abstract IUserPrincipal getUserPrincipal();

    /**
     * 将用户注销.
     */
    public abstract void logout();

    /**
     * 取得用户在所属系统中的级别.
     * @param resource 资源
     * @return 用户在资源的评级
     */
    public int getUserRank(String resource);

    /**
     * 用户是否在某一身份中.
     */
    public boolean isUserInRole(Object role);
}
