/*
 * Builds user contexts. A login is checked against the user store, a visit log entry supplies the
 * session id, and the returned id is wrapped in a context. Anonymous visitors get a fresh negative
 * id, a derived guest name and no session.
 */
package edu.valtarix.app;

import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.AuthSystem;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserFactory;
import edu.valtarix.user.IUserManager;
import edu.valtarix.user.IUserStore;
import edu.valtarix.user.IVisitLogStore;
import edu.valtarix.user.spi.UserId;

public class UserFactory implements IUserFactory {
	/**
	 * Shared by all instances and only read or changed under the UserFactory class lock; it holds
	 * the next anonymous id to hand out.
	 */
	static int anonymousUserId = -1;

	boolean userPassEncoded = true;

	String getAnonymousUserId() {
		synchronized (UserFactory.class) {
			if (anonymousUserId >= 0) // restart after the counter wrapped around
				anonymousUserId = -1;
			// Returns the current value and then decrements it: the first call yields "-1" and
			// leaves -2 for the next call.
			return String.valueOf(anonymousUserId--);
		}
	}

	public void setUserPassEncoded(boolean userPassEncoded) {
		this.userPassEncoded = userPassEncoded;
	}

	public IUserContext getAuthenticatedContext(String userName,
			String userPass, String remoteAddr) {
		IUserStore store = AuthSystem.getInstance().getUserStore(
				SystemServiceContext.getInstance());
		// Null means the credentials were rejected, and in that case no visit log entry is
		// written.
		String userId = store.checkLogin(userName, userPass, userPassEncoded);

		if (userId == null)
			return null;

		IVisitLogStore visitLogStore = AuthSystem.getInstance()
				.getVisitLogStore(SystemServiceContext.getInstance());
		String sessionId = visitLogStore.addLog(userId, remoteAddr);

		IUserContext user = new UserContext(UserId.valueOf(userId), userName,
				sessionId, false);

		return user;
	}

	public IUserContext getAnonymousContext() {
		String userId = getAnonymousUserId();
		// The minus sign is kept, so id "-3" gives the name "guest-3".
		String userName = new StringBuffer("guest").append(userId).toString();
		IUserContext user = new UserContext(UserId.valueOf(userId), userName,
				null, true);
		return user;
	}

	public IUserContext getUserContextFromAuthCode(String userName,
			String lastAuthCode, IUserManager userManager) {
		return null;
	}

}
