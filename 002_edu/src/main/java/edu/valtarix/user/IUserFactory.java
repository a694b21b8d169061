package edu.valtarix.user;

/**
 * 创建IUserContext对象的工厂.
 *
 * @see UserManager
 */
public interface IUserFactory {
    /**
     * 通过登录名,密码,远程地址来身份认证，并返回对应的IUserContext.
     *
     * @param userName   the userName.
     * @param userPass   user password.
     * @param remoteAddr remote address of the user from request.
     * @return new IUserContext.
     */
    public IUserContext getAuthenticatedContext(String userName, String userPass,
                                                String remoteAddr);

    /**
     * 返回匿名用户的上下文.
     *
     * @return 匿名用户的上下文.
     */
    public IUserContext getAnonymousContext();

    /**
     * 通过校验码获取用户上下文信息.
     *
     * @param authCode 校验码.
     * @param userId   用户登录名.
     * @param factory  用户管理器.
     * @return 用户上下文.
     */
    public IUserContext getUserContextFromAuthCode(String authCode,
                                                   String userId, IUserManager factory);
}
