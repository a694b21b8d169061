package edu.valtarix.user;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.event.odb625;
import edu.valtarix.user.spi.UserId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户管理器.
 * <p>
 * 提供用户上下文管理的入口.
 */
public final class UserManager {

	/**
	 * This is set either by registerUserManager or by the first successful lookup in getInstance.
	 * Once set, it is returned as is.
	 */
	static IUserManager manager;

	/**
	 * The class holds only static methods and is never instantiated.
	 */
	private UserManager() {
	}

	/**
	 * 注册用户管理器.
	 * 
	 * @param m user manager instance.
	 */
	public static void registerUserManager(IUserManager m) {
		Debug.check(m);
		// A registered manager replaces any earlier one, including one found by lookup.
		UserManager.manager = m;
	}

	static Class cachedClass;

	public static IUserManager getInstance() {
		if (manager != null) {
			return manager;
		}
		// The bean is keyed by this class's own Class object, which is resolved by name once and
		// cached.
		Class c = cachedClass;
		if (c == null) {
			try {
				c = Class.forName("edu.valtarix.user.UserManager");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = c;
		}
		manager = (IUserManager) BeanLoader.getBean(c);
		// A failed lookup leaves manager null, so the next call tries again.
		if (manager == null) {
			throw Exceptions.code("user.CAN_err_user_manager_not_inited");
		}
		return manager;
	}

	/**
	 * 通过登录名,密码,远程地址来身份认证，并返回对应的IUserContext.
	 * 
	 * @param userName the userName.
	 * @param userPass user password.
	 * @param remoteAddr remote address of the user from request.
	 * @return new IUserContext.
	 */
	public static IUserContext getAuthenticatedContext(String userName,
			String userPass, String remoteAddr) {
		return getInstance().getAuthenticatedContext(userName, userPass,
				remoteAddr);
	}

	/**
	 * 返回匿名用户的上下文.
	 * 
	 * @return 匿名用户的上下文.
	 */
	public static IUserContext getAnonymousContext() {
		return getInstance().getAnonymousContext();
	}

	/**
	 * 获取用户上下文.
	 * <p>
	 * 如果用户不在线则返回null
	 * 
	 * @param userId 用户ID.
	 * @return 用户的上下文
	 */
	public static IUserContext getUserContext(Object userId) {
		return getInstance().getUserContext(userId);
	}

	/**
	 * 将用户注销.
	 * 
	 * @param userId 用户ID.
	 * 
	 * @return true主动注销, false未注销
	 */
	public static boolean shutdown(Object userId) {
		return getInstance().shutdown(userId);
	}

	/**
	 * 将多个用户注销.
	 * 
	 * @param userId 用户ID.
	 */
	public static void shutdown(Object userId[]) {
		// A null array does nothing. Each element is shut down on its own, and the results are
		// dropped.
		if (userId == null) {
			return;
		}
		int n = userId.length;
		for (int i = 0; i < n; i++) {
			shutdown(userId[i]);
		}
	}

	/**
	 * 获取用户管理器服务的在线用户的数量.
	 * 
	 * @param type 用户查询接口
	 * @return 在线用户数量
	 */
	public static int getActiveUserCount(IQuery type) {
		return getInstance().getActiveUserCount(type);
	}

	/**
	 * 获取当前在线用户列表.
	 * 
	 * @param type 用户查询接口
	 * @return 在线用户列表
	 */
	public static Map getActiveUsers(IQuery type) {
		return getInstance().getActiveUsers(type);
	}

	/**
	 * 向指定的用户发送事件.
	 * 
	 * @param userId 用户id.
	 * @param event 事件.
	 * @return the user.
	 */
	public static IUserContext invokeEvent(Object userId, odb625 event) {
		IUserContext user = getUserContext(userId);
		// Offline users have no context, and the error carries the id as its parameter.
		if (user == null) {
			throw Exceptions.code("user.CAN_err_null_user_context")
					.param(userId);
		}
		user.onEvent(event);
		return user;
	}

	/**
	 * 返回在线用户的id与showName.
	 * 
	 * @param type 用户查询接口.
	 * @return 在线用户的id与showName列表.
	 */
	public static List listActiveUsers(IQuery type) {
		Map users = getActiveUsers(type);
		List result = new ArrayList(users.size());
		for (Iterator it = users.values().iterator(); it.hasNext();) {
			IUserContext user = (IUserContext) it.next();
			// Each entry is {user id, show name}, in the map's iteration order. Map values must be
			// IUserContext.
			String data[] = new String[2];
			data[0] = user.getUserId().toString();
			data[1] = user.getShowName().toString();
			result.add(data);
		}
		return result;
	}

	/**
	 * 判断用户是否在线.
	 * 
	 * @param userId 用户id.
	 * @return true在线; false不在线;
	 */
	public static boolean isOnline(Object userId) {
		// The id is normalized through UserId.valueOf first, unlike getUserContext, which passes
		// it unchanged.
		IUserContext ctx = getInstance()
				.getUserContext(UserId.valueOf(userId));
		if (ctx != null) {
			return true;
		}
		return false;
	}

	/**
	 * 测试用法.
	 * 
	 * @param args 未使用.
	 */
	public static void main(String args[]) {
		// This expects a fresh manager: one login plus the anonymous context make two active
		// users, and logout and shutdown each remove one.
		Debug.trace("begin");
		IUserContext user = getAuthenticatedContext("root", "123", "33");
		IUserContext anonymousUser = getAnonymousContext();
		Debug.check(user.getUserName().equals("root"));

		Debug.check(getActiveUserCount(null) == 2);
		List users = listActiveUsers(null);
		Debug.check(users.size() == 2);
		Map users2 = getActiveUsers(null);
		Debug.check(users2.get(user.getUserId().toString()) == user);
		user.logout();

		Debug.check(getActiveUserCount(null) == 1);
		shutdown(new Object[] { anonymousUser.getUserId() });

		Debug.check(getActiveUserCount(null) == 0);
		Debug.trace("end");
	}
}
