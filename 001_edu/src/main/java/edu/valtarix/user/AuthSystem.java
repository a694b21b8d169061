/*
 * Static entry point to the user authentication subsystem, holding one IAuthSystem in _authSys.
 * The static initializer tries to build a DsAuthSystem from the locator named by DsAuthSystem's
 * class and LOCATOR_AUTH_SYSTEM. If no locator is found, the instance stays unset until
 * setLocatorName or registerAuthSystem succeeds. Each facade method calls getInstance, fetches one
 * store for SystemServiceContext.getInstance() and delegates to it.
 */
package edu.valtarix.user;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSourceLocator;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.spi.DsAuthSystem;

import java.util.List;

/**user authentication sub system
 */
public class AuthSystem implements UserRoleConstants{
	/**
	 * Shared by every static method and replaced without synchronization by setLocatorName and
	 * registerAuthSystem.
	 */
	static IAuthSystem _authSys;
	static Class dsAuthSystemClass;

	static{
		Class c=dsAuthSystemClass;
		if(c==null){
			try{
				// The class is resolved by name, and a missing class fails class loading with
				// NoClassDefFoundError.
				c=Class.forName("edu.valtarix.user.spi.DsAuthSystem");
			}catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
			dsAuthSystemClass=c;
		}
		// LOCATOR_AUTH_SYSTEM is inherited through UserRoleConstants.
		String locatorName=DataSourceLoader.buildName(c, LOCATOR_AUTH_SYSTEM);
		IDataSourceLocator loc=DataSourceLoader.getLocator(locatorName, SystemServiceContext.getInstance());
		if(loc!=null)
			_authSys=new DsAuthSystem(loc);
		else
			Debug.traceErr("user.CAN_err_not_found_auth_system_config::"+locatorName);
	}
	
	/**set locator name to find auth system's configuration
	 */
	public static void setLocatorName(String locatorName){
		final IDataSourceLocator loc=DataSourceLoader.getLocator(locatorName, SystemServiceContext.getInstance());
		// If the lookup fails, the previous _authSys is kept, not cleared.
		if(loc!=null)
			_authSys=new DsAuthSystem(loc);
		else
			Debug.traceErr("user.CAN_err_not_found_auth_system_config::"+locatorName);
	}
	
	/**register auth system to the context
	 */
	public static void registerAuthSystem(IAuthSystem authSys){
		_authSys=authSys;
	}
	
	public static IAuthSystem getInstance(){
		// Thrown with an error code rather than returning null, so callers never see a missing
		// instance.
		if(_authSys==null)
			throw Exceptions.code("user.CAN_err_auth_system_not_inited");
		return _authSys;
	}
	
	public static boolean isUserInRole(String userId, String roleId){
		IRoleStore roleStore=getInstance().getRoleStore(SystemServiceContext.getInstance());
		if(roleStore==null)
			throw Exceptions.code("user.CAN_err_no_role_store").
				param(_authSys);
		return roleStore.isUserInRole(userId, roleId);
	}
	
	public static String addAudit(IActionResultInfo info, Object creater){
		IAuditStore auditStore=getInstance().getAuditStore(SystemServiceContext.getInstance());
		// Unlike the other facade methods, a missing audit store is tolerated and yields null
		// instead of an exception.
		if(auditStore!=null)
			return auditStore.addAudit(info, creater);
		return null;
	}
	
	public static void logAccess(String sessionId){
		IVisitLogStore visitStore=getInstance().getVisitLogStore(SystemServiceContext.getInstance());
		// The current auth system is attached to the error as a parameter, which identifies the
		// misconfigured instance.
		if(visitStore==null)
			throw Exceptions.code("user.CAN_err_no_visit_log_store").
				param(_authSys);
		visitStore.logAccess(sessionId);
	}

	public static String addLog(String userId, String remoteAddr){
		IVisitLogStore visitStore=getInstance().getVisitLogStore(SystemServiceContext.getInstance());
		if(visitStore==null)
			throw Exceptions.code("user.CAN_err_no_visit_log_store").
				param(_authSys);
		return visitStore.addLog(userId, remoteAddr);
	}

	/**validate userName's userPass, userPass should be encoded if passEncoded is true
	 */
	public static String checkLogin(String userName, String userPass, boolean passEncoded){
		IUserStore userStore=getInstance().getUserStore(SystemServiceContext.getInstance());
		if(userStore==null)
			throw Exceptions.code("user.CAN_err_no_user_store").
				param(_authSys);
		return userStore.checkLogin(userName, userPass, passEncoded);
	}
	
	public static void logout(String sessionId){
		IVisitLogStore visitStore=getInstance().getVisitLogStore(SystemServiceContext.getInstance());
		if(visitStore==null)
			throw Exceptions.code("user.CAN_err_no_visit_log_store").
				param(_authSys);
		visitStore.logout(sessionId);
	}
	
	/**get user's object auth for object of objType:objId
	 */
	public static List getUserObjAuth(IUserId userId, String objType, String objId){
		return null;
	}
}
