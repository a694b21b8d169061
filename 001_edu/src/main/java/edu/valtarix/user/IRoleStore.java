package edu.valtarix.user;

import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataStore;
import edu.valtarix.model.stg.view.IPageViewer;

/**
 * Roles are addressed by id; the get methods return whole collections and the list methods page
 * viewers. AuthSystem.isUserInRole relies on isUserInRole here.
 */
public interface IRoleStore extends IDataStore {
	/**get role name by id
	 */
	String getRoleNameById(String id);
	
	/**get role id by name
	 */
	String getRoleIdByName(String name);
	
	/**get users assigned role
	 */
	IDataCollection getAssignedUsersOfRole(String id);
	
	/**get roles that assigned to user
	 */
	IDataCollection getAssignedRolesOfUser(String userId);
	
	/**get users belonged to role
	 */
	IPageViewer listAllUsersOfRole(String id);
	
	/**get roles that user belonged to
	 */
	IPageViewer listAllRolesOfUser(String userId);
	
	/**get roles that user default belonged to
	 */
	IPageViewer listDefaultRolesOfUser(String userId);
	
	/**check if user belonged to role
	 */
	boolean isUserInRole(String userId, String roleId);
	
	/**set role status
	 */
	void setRoleStatus(String id, int status, Object optr);
}
