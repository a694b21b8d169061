/*
 * Holds one user's session state, anonymous or authenticated, with timestamps, a display name,
 * extension attributes and two caches. The caches memoize role and permission answers. Role and
 * permission checks consult their cache first and otherwise ask AuthSystem, keeping the Boolean
 * result until refresh, close or logout clears the caches. access records activity and forwards it
 * to AuthSystem at most once per log interval. logout closes the context, removes it from
 * UserManager and logs out the session. After closing, checks return false and audits are skipped.
 */
package edu.valtarix.user.spi;

import edu.valtarix.cache.ICache;
import edu.valtarix.cache.spi.SimpleCache;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.security.IPermission;
import edu.valtarix.security.spi.ActionPermission;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.AuthSystem;
import edu.valtarix.user.IActionResultInfo;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserDomainStore;
import edu.valtarix.user.IUserId;
import edu.valtarix.user.IUserPrincipal;
import edu.valtarix.user.UserManager;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

/**
 * 用户上下文的一般实现。
 * 
 */
public class UserContextBase extends BaseObject implements IUserContext {
	private static final long serialVersionUID = -8349115222526641389L;
	protected boolean anonymous = true;

	protected String userName = null;

	protected IUserId userId = null;
	protected IUserPrincipal userPrincipal = null;

	protected String showName = null;

	protected String sessionId = null;

	protected long createTime;

	protected long lastAccessTime;

	protected long lastModifiedTime;

	protected long lastLogTime;

	/**
	 * Minimum milliseconds between forwarded access logs, 30 seconds by default.
	 */
	protected long logInterval = 30 * 1000;

	protected ICache roleCache = new SimpleCache();

	protected ICache authCache = new SimpleCache();

	protected Map extAttrs = new Hashtable(2);

	/**
	 * Rank that getUserRank returns for a null domain when the user is not anonymous.
	 */
	protected int userRank = 10;

	public UserContextBase(IUserId userId, String userName, String sessionId,
			boolean anonymous) {
		Debug.check(userId);
		Debug.check(userName);
		createTime = System.currentTimeMillis();
		lastAccessTime = createTime;
		lastModifiedTime = createTime;
		lastLogTime = createTime;
		this.anonymous = anonymous;
		this.userId = userId;
		this.userName = userName;
		this.sessionId = sessionId;
		// The display name starts as the login name until setShowName replaces it.
		showName = userName;
	}

	public void setRoleCacheImpl(ICache cache) {
		Debug.check(cache);
		roleCache = cache;
	}

	public void setAuthCacheImpl(ICache cache) {
		Debug.check(cache);
		authCache = cache;
	}

	public void setShowName(String showName) {
		Debug.check(showName);
		this.showName = showName;
	}

	public String getShowName() {
		return showName;
	}

	public void setExtAttribute(String name, Object value) {
		extAttrs.put(name, value);
	}

	public Object getExtAttribute(String name) {
		return extAttrs.get(name);
	}

	/**
	 * Values held by the base object win; the extension attributes are consulted only when the
	 * base returns null for the key.
	 */
	public Object get(Object key) {
		Object o = super.get(key);
		if (o == null)
			o = extAttrs.get(key);
		return o;
	}

	protected void clearData() {
		clear();
		roleCache.clear();
		authCache.clear();
	}

	public void setLogInterval(long logInterval) {
		this.logInterval = logInterval;
	}

	void assureValid() {
		if (isClosed())
			throw Exceptions.closed("user.CAN_err_context_closed");
	}

	public String getUserName() {
		return userName;
	}

	public IUserId getUserId() {
		return userId;
	}
    public IUserPrincipal getUserPrincipal(){
    	return userPrincipal;
    }
	public int getUserRank(String domain) {
		// Anonymous users always get -1. A non-null domain is ranked by the domain store rather
		// than by userRank.
		if (anonymous)
			return -1;

		if (domain == null)
			return userRank;

		IUserDomainStore domainStore = AuthSystem.getInstance().getUserDomainStore(SystemServiceContext.getInstance());
		return domainStore.getUserDomainRank(userId, domain);
	}

	public String getSessionId() {
		return sessionId;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public Date getCreateTime() {
		return new Date(createTime);
	}

	public Date getLastAccessTime() {
		return new Date(lastAccessTime);
	}

	public Date getLastModifiedTime() {
		return new Date(lastModifiedTime);
	}

	public synchronized void close() {
		if (closed)
			return;
		closed = true;
		clearData();
	}

	public boolean isUserInRole(Object roleObj) {
		if (closed)
			return false;
		// Checks run in this order: empty role name, then guest, which everyone holds even when
		// anonymous, then anonymous users, who hold no other role, then the cache.
		String role = roleObj.toString();
		if (role == null || role.length() <= 0)
			return false;
		if ("guest".equals(role))
			return true;
		if (isAnonymous())
			return false;
		Boolean test = (Boolean) roleCache.get(role);
		if (test != null)
			return test.booleanValue();
		boolean b = doCheckIsUserInRole(userId.toString(), role);
		// Negative answers are cached too, so a role granted later is seen only after refresh
		// clears the cache.
		roleCache.set(role, b ? Boolean.TRUE : Boolean.FALSE);
		return b;
	}

	protected boolean doCheckIsUserInRole(String userId, String role) {
		return AuthSystem.isUserInRole(userId, role);
	}

	public boolean isPermitted(IPermission perm, Object context) {
		if (closed)
			return false;
		// Only ActionPermission instances are accepted; any other type fails this cast.
		ActionPermission p = (ActionPermission) perm;
		return isPermittedWithTypeCache(p.getAction(), p.getTargetType(), p
				.getTargetName());
	}

	public void checkPermission(IPermission perm, Object context)
			throws SecurityException {
	}

	protected boolean isPermittedWithTypeCache(String action, String objType,
			String objId) {
		// Example: objType doc, objId 7 and action edit give the key doc:7:edit. A null part
		// appears as the text null.
		String key = objType + ":" + objId + ":" + action;
		Boolean test = (Boolean) authCache.get(key);
		if (test != null)
			return test.booleanValue();
		boolean b = AuthSystem.getInstance().getAuthStore(SystemServiceContext.getInstance())
				.isPermitted(userId, new ActionPermission(action, objType, objId));
		authCache.set(key, b ? Boolean.TRUE : Boolean.FALSE);
		return b;
	}

	protected boolean isPermittedWithDetailCache(String action,
			String objType, String objId) {
		throw Exceptions.notAllowed();
	}

	public boolean shouldAudit(String action) {
		return true;
	}

	public void audit(IActionResultInfo info) {
		if (closed)
			return;
		AuthSystem.addAudit(info, userId);
	}

	protected void doLogAccess() {
		AuthSystem.logAccess(sessionId);
	}

	public void access() {
		long currentTime = System.currentTimeMillis();
		// With the 30-second default, calls at 10 s and 35 s after creation forward one log, at 35
		// s. lastAccessTime is updated on every call.
		if (currentTime - lastLogTime > logInterval) {
			if (sessionId != null)
				doLogAccess();
			lastLogTime = System.currentTimeMillis();
		}
		lastAccessTime = currentTime;
	}

	public void logout() {
		if (closed)
			return;
		closed = true;
		String sId = sessionId;
		clearData();
		// release the record in the user manager
		UserManager.shutdown(userId);
		// The session is logged out only if one was given at construction.
		if (sId != null)
			doLogout(sId);
	}

	protected void doLogout(String sid) {
		AuthSystem.logout(sid);
	}

	public void refresh() {
		if (closed) {
			Debug.trace(new StringBuffer("user.CAN_err_refresh_closed_context::").append(userId).toString());
			return;
		}
		// Only the caches are reset; identity and timestamps stay, so the next role and permission
		// checks ask AuthSystem again.
		roleCache.clear();
		authCache.clear();
		boolean anonymous = this.anonymous;
	}

}
