package edu.valtarix.user;

import edu.valtarix.search.IQuery;

import java.util.Map;

/**
 * 用户管理器接口.
 */
public interface IUserManager {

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
     * 通过校验码获取用户上下文信息.
     *
     * @param authCode 校验码
     * @param userName 用户登录名
     * @return 用户上下文
     */
    public IUserContext getUserContextFromAuthCode(String authCode,
                                                   String userName);

    /**
     * 返回匿名用户的上下文.
     *
     * @return 匿名用户的上下文.
     */
    public IUserContext getAnonymousContext();

    /**
     * 获取用户上下文.
     * <p/>
     * 如果用户不在线则返回null
     *
     * @param userId 用户编号
     * @return 用户的上下文
     */
    public IUserContext getUserContext(Object userId);

    /**
     * 由userName获取用户的一个上下文.
     *
     * @param userName 用户登录名
     * @return 用户的上下文
     */
    public IUserContext getUserContextByUserName(String userName);

    /**
     * 将用户注销.
     *
     * @param userId 用户编号
     *
     * @return true主动注销, false未注销
     */
    public boolean shutdown(Object userId);

    /**
     * 获取用户管理器服务的在线用户的数量.
     *
     * @param query 用户查询接口
     * @return 在线用户数量
     */
    public abstract int getActiveUserCount(IQuery query);

    /**
     * 获取当前在线用户列表.
     *
     * @param query 用户查询接口
     * @return 在线用户列表
     */
    public Map getActiveUsers(IQuery query);
}
