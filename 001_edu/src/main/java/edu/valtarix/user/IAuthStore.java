package edu.valtarix.user;

import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;
import edu.valtarix.security.IPermission;

import java.util.List;

/**
 * Works in both directions: from users or roles to their permissions, and from a permission to its
 * users or roles. Users are split into assigned and default sets. The list methods return page
 * viewers, the get methods whole collections.
 */
public interface IAuthStore {
	
	/**check whether user is granted permission
	 */
	boolean isPermitted(IUserId userId, IPermission permission);
	
	/**get users who are granted permission
	 */
	List getPermittedUsers(IPermission permission);

	/**get assigned users who are granted permission
	 */
	List getAssignedPermittedUsers(IPermission permission);

	/**get default users who are granted permission
	 */
	List getDefaultPermittedUsers(IPermission permission);
	
	/**get user auth info where permission is not null
	 */
	IPageViewer listUserAuth(IUserId userId, IAuthType authType, IQuery query);
	
	/**get user's assigned permission
	 */
	IDataCollection getAssignedUserAuth(IUserId userId, IAuthType authType);
	
	/**get user's default permission
	 */
	IPageViewer listDefaultUserAuth(IUserId userId, IAuthType authType, IQuery query);
	
	/**get roles who are granted permission
	 */
	List getPermittedRoles(IPermission permission);
	
	/**get role's permission
	 */
	IDataCollection getRoleAuth(String roleId, IAuthType authType);
}
