/*
 * Concrete user context that hands the user id, display name, session id and anonymous flag
 * straight to the base class constructor.
 */
package edu.valtarix.app;

import edu.valtarix.user.IUserId;
import edu.valtarix.user.spi.UserContextBase;

public class UserContext extends edu.valtarix.user.spi.UserContextBase {
	public UserContext(IUserId userId, String name, String sessionId,
			boolean anonymous) {
		super(userId, name, sessionId, anonymous);
	}

}
