/*
 * Records login sessions as rows in a data source. addLog inserts a row with the user, remote
 * address and login time and returns the new key as a string. logAccess and logout later update
 * the row whose key is the given session id, setting a last-access or logout timestamp.
 */
package edu.valtarix.user.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.user.IVisitLogStore;
import edu.valtarix.user.UserRoleConstants;
import edu.valtarix.util.StampUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * 利用直接存取核心的方法实现 IVisitLogStore 接口。
 * 
 */
public class DsVisitLogStore extends DsDataStoreImpl implements IVisitLogStore,
		UserRoleConstants {

	public DsVisitLogStore(IDataSource ds) {
		super(ds);
	}

	public String addLog(String userId, String remoteAddr) {
		Map info = new HashMap(3);
		info.put("userId", userId);
		info.put("remoteAddr", remoteAddr);
		info.put("loginTime", new Timestamp(System.currentTimeMillis()));
		return add(info, "0").toString();
	}

	public void logAccess(String sessionId) {
		Map info = new HashMap(3);
		info.put("lastAccessTime", StampUtils.getTimestamp());
		update(sessionId, info, "0");
	}

	public void logout(String sessionId) {
		Map info = new HashMap(3);
		info.put("logoutTime", StampUtils.getTimestamp());
		update(sessionId, info, "0");
	}
}
