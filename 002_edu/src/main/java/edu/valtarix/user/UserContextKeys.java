package edu.valtarix.user;

/**
 * 用户上下文相关的常量.
 */
public interface UserContextKeys {

	/**
	 * Web用户上下文的名称.
	 */
	public static final String WEB_USER_CONTEXT_KEY = "@webUserContext";

	/**
	 * 用户名参数，案例：
	 * /WebSite/Page.jap?userName=guest&userPass=examplepassowrd参数
	 * userName.
	 */
	public static final String USER_NAME_PARAM = "userName";

	/**
	 * 用户密码参数，案例：
	 * /WebSite/Page.jap?userName=guest&userPass=examplepassowrd参数
	 * userPass.
	 */
	public static final String USER_PASS_PARAM = "userPass";
}
