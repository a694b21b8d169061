/*
 * Stands in for a user context in tests by answering IUserContext with fixed values: user id "0"
 * unless one is passed in, null name, not anonymous, rank 0, no roles, isPermitted false while
 * checkPermission never throws. The audit, event and lifecycle methods do nothing. Keyed data
 * lives in two separate stores, the HashMap itself and extAttributes.
 */
package test.edu.thu.user;

import edu.valtarix.global.exceptions.odb624;
import edu.valtarix.security.IPermission;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.user.IActionResultInfo;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.IUserId;
import edu.valtarix.user.IUserPrincipal;
import edu.valtarix.user.spi.UserId;
import edu.valtarix.user.spi.UserPrincipal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DummyUserContext extends HashMap implements IUserContext {

	IUserId userId = UserId.valueOf("0");
	/**
	 * Separate from the map this class extends: set() writes to the map, while getExtAttribute
	 * reads only here, so a value stored by one is not visible to the other.
	 */
	Map extAttributes=new HashMap();
	
	public DummyUserContext(){
		
	}
	
	public DummyUserContext(String userId){
		this.userId=UserId.valueOf(userId);
	}
	
	public void access(){
		
	}

	public IUserId getUserId() {
		return userId;
	}

	/**
	 * Name and show name are null, so callers printing or comparing them must handle null.
	 */
	public String getUserName() {
		return null;
	}

	public String getShowName() {
		return null;
	}

  public Object getExtAttribute(String name) {
		return extAttributes.get(name);
	}
	
	public void setExtAttribute(String name,Object value){
		extAttributes.put(name,value);
	}

	public boolean isAnonymous() {
		return false;
	}

	public IUserPrincipal getUserPrincipal() {		
		return new UserPrincipal("0");
	}

	public int getUserRank(String rankDirectoryId) {
		return 0;
	}

	public boolean isUserInRole(Object role) {
		return false;
	}

	public void logout() {
		
	}

	public void audit(IActionResultInfo arInfo) {
		
	}

  public boolean shouldAudit(String method){
    return false;
  }

  public void refresh() {
    
	}

	public Date getCreateTime() {
		return null;
	}

	public Date getLastAccessTime() {
		return null;
	}

	public Date getLastModifiedTime() {		
		return null;
	}

	/**
	 * Since the class is a HashMap, entries written here are also reachable through get and the
	 * other Map methods.
	 */
	public void set(Object key, Object value) {
		this.put(key, value);
	}

	public void removeItem(Object key) {		
	}

  public void close(){
  }

  public boolean isClosed(){
		return false;
  }

  public void onEvent(odb625 event) {
		
	}

	public void checkPermission(IPermission permission, Object info)
			throws odb624 {
	}

	public boolean isPermitted(IPermission permission, Object info) {
		return false;
	}

	public void fireEvent(odb625 event) {
		
	}

	public void addEventListener(String type, odb626 listener) {
		
	}

	public void removeAllEventListener() {
		
	}

	public void removeEventListener(odb626 listener) {
		
	}

	public void removeEventListener(String type, odb626 listener) {
		
	}

	public void removeEventListener(String type) {
		
	}

	public boolean isThreadSafe() {
		return false;
	}

	
}
