package edu.valtarix.user;

/**
 * 用户身份信息包含:
 * <ul>
 * <li>用户唯一身份标识{@link IUserId}
 * <li>人性化的用户名{@link #getShowName()}
 * </ul>
 *
 * @see IUserId
 * @see IUserAuthority#getUserPrincipal
 */
public interface UserIdentity extends odb4657 {

	/**
	 * 匿名用户ID号.
	 */
	public static final String ANONYMOUS_ID = "0";

	/**
	 * 返回用户的唯一身份标识编号.
	 * 
	 * @return 用户的唯一身份标识编号.
	 */
	public IUserId getUserId();

	/**
	 * 返回用户的登陆用唯一身份标识名.
	 * 
	 * @return 用户的登陆用名.
	 */
	public String getUserName();

	/**
	 * 返回用户的最终显示用户名(人性化用户名).
	 * 
	 * @return 用户显示用名.
	 */
	public String getShowName();

	/**
	 * 判断用户是否为anonymous.
	 * 
	 * @return 是否为anonymous用户
	 */
	public boolean isAnonymous();

	/**
	 * 返回用户的身份标识.
	 * 
	 * @return 用户的身份标识.
	 */
	public IUserPrincipal getUserPrincipal();
}
