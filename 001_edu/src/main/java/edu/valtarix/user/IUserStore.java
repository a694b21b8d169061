package edu.valtarix.user;

import edu.valtarix.model.stg.ds.IDataStore;
import edu.valtarix.model.stg.view.IPageViewer;

public interface IUserStore extends IDataStore{
	/**
	 * Int form of STATUS_USER_ACTIVE "1" in UserRoleConstants; setUserStatus takes the int.
	 */
	int STATUS_ACTIVE=1;

	/**get user name by id
	 */
	String getUserNameById(String id);
	
	/**find user id by name
	 */
	String getUserIdByName(String name);
	
	/**set user's status
	 */
	void setUserStatus(String id, int status, Object optr);
	
	/**validate userName's userPass, userPass should be encoded if passEncoded is true
	 */
	String checkLogin(String userName, String userPass, boolean passEncoded);
	
	/**get user's manage group id
	 */
	String getMngGroupIdOfUser(String userId);
	
	/**list users of manage group id
	 */
	IPageViewer listUsersOfMngGroup(String mngGrpId);
	
	/**get user manage group store
	 */
	IDataStore getUserMngGroupStore();
}
