/*
 * Stores user records in a data source through the inherited data-store methods, and can encode
 * passwords with MD5 before they are written or compared. add and update rewrite the userPass
 * entry in the caller's map when encoding is on. checkLogin encodes a plain password the same way,
 * so it compares against stored values in the same form. The lookups build one-field queries on
 * the primary key field or on userName and read back a single string.
 */
package edu.valtarix.user.spi;

import edu.valtarix.code.CodeUtils;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataStore;
import edu.valtarix.model.stg.ds.spi.DsDataStore;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.user.IUserStore;
import edu.valtarix.user.UserRoleConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 利用直接存取核心的方法实现用户存储器。
 */
public class DsUserStore extends DsDataStoreImpl implements IUserStore, UserRoleConstants{

	/**
	 * When true, passwords are replaced by their MD5 encoding in add, update and checkLogin. The
	 * default false keeps them as given, and this class never re-encodes records already written.
	 */
	protected boolean encodePass = false;
	
	public DsUserStore(IDataSource ds){
		super(ds);
	}
	
	public DsUserStore(){
		// Loads the data source registered under the user-info constant from the system service
		// context.
		this(DataSourceLoader.loadDataSource(DsUserConstants.DS_USER_INFO,SystemServiceContext.getInstance()));
	}
	
	protected String encodeUserPass(String userPass){
		// A null password is treated as empty, so with encoding on, null and "" give the same
		// digest.
		if (userPass == null)
			userPass = "";
		if (!encodePass)
			return userPass;
		return CodeUtils.encodeWithMD5(userPass);
	}
	
	/**
	 * Changes the caller's map in place. Maps without a userPass key pass through untouched, such
	 * as the status-only map built by setUserStatus.
	 */
	protected void encodeUserPass(Map info){
		if (encodePass && info.containsKey("userPass")){
			String userPass = encodeUserPass((String)info.get("userPass"));
			info.put("userPass", userPass);
		}
	}

	public boolean isEncodePass() {
		return encodePass;
	}

	@Override
	public Object add(Map info, Object creater) {
		encodeUserPass(info);
		return super.add(info, creater);
	}
	
	@Override
	public int update(Object userId, Map info, Object updater) {
		encodeUserPass(info);
		return super.update(userId, info, updater);
	}

	public void setEncodePass(boolean useMd5) {
		this.encodePass = useMd5;
	}
	
	public String getMngGroupIdOfUser(String userId){
		//Query:
		//manageGroupId from userTable where userId = ?
		return Query.begin().field("manageGroupId").condition().eq(getPkField(), userId).end()
		.resultType("string").findOne(ds).stringValue();
	}
	
	public String getUserIdByName(String userName) {
		//Query:
		//userId from userTable where userName = ?
		String userId = Query.begin().field(getPkField()).condition().eq("userName", userName).end()
		.resultType("string").findOne(ds).stringValue();
		if (userId == null)
			return null;
		else
			return userId;
	}

	public IDataStore getUserMngGroupStore() {
		IDataSource groupDs = ds.getDataSource("dsUserMngGroup", SystemServiceContext.getInstance());
		return new DsDataStore(groupDs);
	}

	public String getUserNameById(String userId) {
		//Query:
		//userName from userTable where userId = ?
		return Query.begin().field("userName").condition().eq(getPkField(), userId).end()
		.resultType("string").findOne(ds).stringValue();
	}

	public String checkLogin(String userName, String userPass,
			boolean passEncoded) {
		//Query:
		//userId from userTable where userName =? and userPass =?
		if (!passEncoded)
			userPass = encodeUserPass(userPass);
		// Name and password must both match in one row; with no match the result is null.
		String userId = Query.begin().field(getPkField()).condition()
		.eq("userName", userName)
		.eq("userPass", userPass).end()
		.resultType("string").findOne(ds).stringValue();
		if (userId == null)
			return null;
		else
			return userId;
	}

	public IPageViewer listUsersOfMngGroup(String groupId) {
		//Query:
		//list from userTable where manageGroupId = ?
		return list(Condition.eq("manageGroupId", groupId));
	}

	public void setUserStatus(String userId, int status, Object updater) {
		//Query:
		//update userTable set status = status where id = ?
		Map info = new HashMap();
		info.put("status", new Integer(status));
		update(userId, info, updater);
	}

	
}
