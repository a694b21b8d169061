/*
 * Keeps group records as Maps and keeps group to user mappings. Removal is split so that a group,
 * all of its user links, or all of one user's group links can each be dropped on their own.
 */
package edu.valtarix.user;

import java.util.Collection;
import java.util.Map;

public interface IUserGroupInfoDb {
	
	String addGroupInfo(Map groupInfo);
	
	String getGroupNameById(String groupId);
	
	String getGroupIdByName(String groupName);
	
	Map getGroupInfo(String groupId);
	
	Collection getGroupUsers(String groupId);

	Collection getUserGroups(String userId);
	
	void removeGroup(String groupId);
	
	void addGroupMapping(String groupId, String userId);
	
	void removeGroupMapping(String groupId, String userId);
	
	void removeGroupUserMapping(String groupId);
	
	void removeUserGroupMapping(String userId);
}
