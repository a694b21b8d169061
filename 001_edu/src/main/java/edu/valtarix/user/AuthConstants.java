/*
 * Shared string names for auth actions, such as create, read or login, and for the two built-in
 * roles, admin and guest.
 */
package edu.valtarix.user;

public interface AuthConstants {
	public static final String ACTION_CREATE="create";
	public static final String ACTION_DELETE="delete";
	public static final String ACTION_MODIFY="modify";
	public static final String ACTION_READ="read";
	public static final String ACTION_WRITE="write";
	public static final String ACTION_USE="use";
	public static final String ACTION_LOGIN="login";
	public static final String ACTION_LOGOUT="logout";
	
	public static final String ROLE_ADMIN="admin";
	public static final String ROLE_GUEST="guest";
}
