/*
 * Keeps live user contexts in an in-memory map keyed by the string form of the user id. Contexts
 * come from a user factory on authentication, anonymous access or auth-code login, and each new
 * context replaces and closes any earlier one under the same id. Lookups by id also start a
 * periodic sweep that drops contexts that are closed or idle past the inactivity limit. Map access
 * is synchronized on the map itself.
 */
package edu.valtarix.user.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.search.IQuery;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserFactory;
import edu.valtarix.user.IUserManager;
import edu.valtarix.user.UserManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 在内存中维护用户上下文。
 * 
 */
public class MemUserManager implements IUserManager, IThreadSafe {

	/**
	 * Maps userId.toString() to IUserContext, so an id object and its string form find the same
	 * entry.
	 */
	Map users = new HashMap();

	IUserFactory factory;

	long lastCleanTime = System.currentTimeMillis();

	/**
	 * Milliseconds between sweeps, 20 minutes by default.
	 */
	long minCleanInterval = 20 * 60 * 1000;
	
	/**
	 * Milliseconds of idleness before a sweep closes a context, 300 minutes (five hours) by
	 * default.
	 */
	long maxInactiveInterval = 300 * 60 * 1000;
	
	public static void register(IUserFactory factory){
		UserManager.registerUserManager(new MemUserManager(factory));
	}
	
	public static void register(IUserFactory factory, 
			long minCleanInterval,
			long maxInactiveInterval){
		MemUserManager manager = new MemUserManager(factory);
		manager.minCleanInterval = minCleanInterval;
		manager.maxInactiveInterval = maxInactiveInterval;
		UserManager.registerUserManager(manager);
	}
	
	public boolean isThreadSafe() {
		return true;
	}
	
	public long getMaxInactiveInterval() {
		return maxInactiveInterval;
	}

	public void setMaxInactiveInterval(long interval) {
		maxInactiveInterval = interval;
	}

	public long getMinCleanInterval() {
		return minCleanInterval;
	}

	public void setMinCleanInterval(long interval) {
		minCleanInterval = interval;
	}

	public MemUserManager(IUserFactory factory) {
		Debug.check(factory);
		this.factory = factory;
	}

	public IUserContext getAuthenticatedContext(String userName,
			String password, String remoteAddress) {
		IUserContext user = factory.getAuthenticatedContext(userName, password,
				remoteAddress);
		if (user == null)
			return null;
		addUserContext(user.getUserId(), user);
		return user;
	}

	public IUserContext getAnonymousContext() {
		IUserContext user = factory.getAnonymousContext();
		if (user == null)
			return null;
		addUserContext(user.getUserId(), user);
		return user;
	}

	public IUserContext getUserContext(Object userId) {
		synchronized (users) {
			tryCleanZombies();
			return (IUserContext) users.get(userId.toString());
		}
	}
	
	public IUserContext getUserContextByUserName(String userName) {
		synchronized (users) {
			Iterator it = users.values().iterator();
			while ( it.hasNext()) {
				IUserContext context = (IUserContext) it.next();
				// Scans linearly and returns the first context whose name matches; this lookup
				// runs no sweep.
				if ( context.getUserName().equals(userName)) {
					return context;
				}
			}
		}		
		return null;
	}

	public IUserContext getUserContextFromAuthCode(String authCode,
			String remoteAddr) {
		IUserContext user = factory.getUserContextFromAuthCode(authCode,
				remoteAddr, this);
		if (user == null)
			return null;
		addUserContext(user.getUserId(), user);
		return user;
	}

	public boolean shutdown(Object userId) {
		synchronized (users) {
			// Java monitors are reentrant, so the nested synchronized in getUserContext does not
			// block; that call may run a sweep first.
			IUserContext user = getUserContext(userId);
			if (user != null) {
				CloseUtils.safeClose(user);
				users.remove(userId.toString());
				return true;
			}
		}
		Debug.trace(new StringBuffer("user.CAN_shutdown_no_user_id::").append(userId).toString());
		return false;
	}

	/**
	 * The query argument is not used; the count covers every stored context.
	 */
	public int getActiveUserCount(IQuery type) {
		synchronized (users) {
			return users.size();
		}
	}

	public Map getActiveUsers(IQuery type) {
		Map copy = new HashMap(users.size());
		synchronized (users) {
			copy.putAll(users);
		}
		return copy;
	}

	void addUserContext(Object userId, IUserContext user) {
		Debug.check(userId);
		Debug.check(user);
		synchronized (users) {
			// Adding the same instance again does nothing, so the shutdown below never closes a
			// context that is being re-added.
			if (users.get(userId.toString()) == user)
				return;
			shutdown(userId);
			users.put(userId.toString(), user);
		}
	}

	void tryCleanZombies() {
		long currentTime = System.currentTimeMillis();
		// With the defaults, a last sweep 25 minutes ago triggers a new one (25 > 20), while one
		// 10 minutes ago does not.
		if (currentTime - lastCleanTime > minCleanInterval) {
			cleanZombies(currentTime);
			lastCleanTime = System.currentTimeMillis();
		}
	}

	void cleanZombies(long currentTime) {
		synchronized (users) {
			Iterator it = users.values().iterator();
			while (it.hasNext()) {
				IUserContext user = (IUserContext) it.next();
				// Contexts that are already closed are only removed. Others are closed first if
				// idle too long, e.g. a last access six hours ago exceeds the five-hour default.
				if (user.isClosed()) {
					it.remove();
				} else {
					if (currentTime - user.getLastAccessTime().getTime() > maxInactiveInterval) {
						user.close();
						it.remove();
					}
				}
			}
		}
	}

}
