package edu.valtarix.user;

import edu.valtarix.model.stg.ds.IAddableStore;

/**
 * AuthSystem calls addLog, logAccess and logout here and throws when no such store exists.
 */
public interface IVisitLogStore extends IAddableStore {
	
	/**log user's login by save user ID
	 */
	String addLog(String userId, String remoteAddr);
	
	/**doing some thing for certain object specified by audit sessionId
	 */
	void logAccess(String sessionId);
	
	/**do something while a user logout
	 */
	void logout(String sessionId);
}
