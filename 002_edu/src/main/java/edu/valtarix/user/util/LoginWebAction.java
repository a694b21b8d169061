package edu.valtarix.user.util;

import edu.valtarix.web.WebContext;

/**
 * The web object "Login" (WebConstants.LOGIN): objectEvent=login signs the user of the request's
 * userName/userPass in, objectEvent=logout signs the session's user out.
 */
public class LoginWebAction extends WebContext {
	private static final long serialVersionUID = 2760843021593512046L;

	/**
	 * Returns whether the user was signed in; a wrong password leaves the session without a user.
	 */
	public Object actlogin() {
		return success(WebUserUtils.login(getServletRequest()) != null);
	}

	public Object actlogout() {
		WebUserUtils.logout(getServletRequest().getSession());
		return success();
	}
}
