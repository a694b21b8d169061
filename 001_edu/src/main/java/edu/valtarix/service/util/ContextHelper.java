/*
 * Static shortcuts to the service context of the current thread and the system-wide context. They
 * also derive the current user from the thread's context.
 */
package edu.valtarix.service.util;

import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.user.IUserContext;
import edu.valtarix.web.WebContext;

public class ContextHelper {
	public static SystemServiceContext getSystemContext() {
		return (SystemServiceContext)SystemServiceContext.getInstance();
	}
	public static IServiceContext getCurrentContext() {
		return ThreadServiceContext.getCurrentContext();
	}
	public static WebContext getCurrentWebContext() {
		// The cast throws ClassCastException when the thread's context is not a WebContext, so
		// call this only on a web request path.
		return (WebContext)getCurrentContext();
	}	
	public static IUserContext getCurrentUserContext() {
		IServiceContext context = getCurrentContext();
		// A context that wraps a user context is checked before one that is itself a user context;
		// any other kind of context has no user and yields null.
		if (context instanceof IUserServiceContext)
			return ((IUserServiceContext)context).getUserContext();
		if (context instanceof IUserContext)
			return (IUserContext)context;
		return null;
	}
	public static String getCurrentUserId() {
		IUserContext ctx = getCurrentUserContext();
		if (ctx == null) return null;
		// Returns the string form of the id, or null when no user context is present.
		return ctx.getUserId().toString();
	}
}
