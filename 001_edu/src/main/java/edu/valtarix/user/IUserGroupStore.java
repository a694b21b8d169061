package edu.valtarix.user;

import edu.valtarix.db.tree.ILayerTreeManager;
import edu.valtarix.model.stg.ds.IDataCollection;

/**get user - group information
 */
public interface IUserGroupStore {

	/**get a manager that can access groups which have groupType
	 */
	ILayerTreeManager getGroupManager(String groupType);
	
	/**users of a group
	 */
	IDataCollection getUsersOfGroup(String grpId);
	
	/**groups to which user belongs
	 */
	IDataCollection getGroupsOfUser(IUserId userId);
}
