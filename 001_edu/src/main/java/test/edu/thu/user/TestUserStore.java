/*
 * Exercises the data-source user and role stores against the default database. setUp initialises
 * the id bases of four tables. _initMngGroup clears a store and its management-group store, then
 * adds group "0". testUser adds a user in that group and checks lookup, update, login and group
 * queries, then removes the user. testRole adds a role, adds a user through addTestUser and checks
 * the user-role mapping from both sides. Every write passes the updater "0".
 */
package test.edu.thu.user;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataStore;
import edu.valtarix.user.IUserStore;
import edu.valtarix.user.spi.DsRoleStore;
import edu.valtarix.user.spi.DsUserStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TestUserStore extends UnitTest
{
	public TestUserStore()
	{}

	public TestUserStore(String caseName)
	{
		super(caseName);
	}

	public void setUp()
	{
		TransactionMode db = new TransactionMode("default");
		db.initIdBase("USER_MNG_GROUP", 1);
		db.initIdBase("USER_INFO", 1);
		db.initIdBase("ROLE_INFO", 1);
		db.initIdBase("USER_ROLE_MAPPING", 1);
	}

	void _initMngGroup(IUserStore store)
	{
		Object updater = "0";
		IDataStore groupStore = store.getUserMngGroupStore();
		store.clear(updater);
		groupStore.clear(updater);
		Map info = new HashMap();
		// Group id "0" is the value users carry in hmId and the value getMngGroupIdOfUser is later
		// expected to return.
		info.put("id", "0");
		info.put("name", "testGroup");
		groupStore.add(info, updater);
	}

	/**
	 * Uses a new DsUserStore, resets its groups and adds user "test" with password "123" in group
	 * "0". It returns the generated id as a string for testRole.
	 */
	String addTestUser()
	{
		Object updater = "0";
		DsUserStore userStore = new DsUserStore();
		_initMngGroup(userStore);
		Map info = new HashMap();
		info.put("userName", "test");
		info.put("userPass", "123");
		info.put("hmId", "0");
		Object userId = userStore.add(info, updater);
		return userId.toString();
	}

	public void testUser()
	{
		Object updater = "0";
		// user manage group test
		IUserStore store = new DsUserStore();
		_initMngGroup(store);

		Map info = new HashMap();
		info.put("userName", "test");
		info.put("userPass", "123");
		info.put("hmId", "0");
		Object userId = store.add(info, updater);

		boolean b = store.containsKey(userId);
		Debug.check(b);

		info = new HashMap();
		// The update map holds only rank; it is read back through getInfo and compared as the
		// string "3".
		info.put("rank", new Integer(3));
		store.update(userId, info, updater);
		info = store.getInfo(userId);

		Debug.check(store.getUserNameById(userId
				.toString()) != null);
		Debug.check(store.getUserIdByName("test")
				.toString().equals(userId));

		Debug.check(info.get("rank").toString().equals("3"));
		Debug.check(store.checkLogin("test", "123", false) != null);
		Debug.check(store.getMngGroupIdOfUser(userId.toString()).equals("0"));
		// At least one user must be listed for group "0", since the user added above was placed
		// there through hmId.
		Debug.check(store.listUsersOfMngGroup("0").getTotalCount() > 0);

		store.remove(userId, updater);
		Debug.check(!store.containsKey(userId));

		Debug.check(!store.exists(null));
		// An empty listing is expected as null from getAll, not as an empty list.
		Debug.check(store.list(null).getAll() == null);
	}

	public void testRole()
	{
		String updater = "0";
		// role test
		DsRoleStore store = new DsRoleStore();
		// Clearing first makes count(null) exactly 1 after the single add.
		store.clear(updater);
		Map info = new HashMap();
		info.put("name", "testRole");
		Object roleId = store.add(info, updater);

		Debug.check(store.containsKey(roleId));
		Debug.check(store.count(null) == 1);

		String userId = addTestUser();

		// user-role test
		IDataCollection dc = store.getAssignedRolesOfUser(userId);
		dc.add(roleId, updater);
		boolean b = dc.exists(roleId);
		Debug.check(b);
		Map mapInfo = dc.get(roleId);
		Debug.trace(mapInfo);
		Debug.check(!mapInfo.isEmpty());
		List mapList = dc.getAll();
		Debug.check(mapList.size() == 1);
		List mapKeys = dc.getKeys();
		Debug.check(mapKeys.size() == 1);
		Debug.check(mapKeys.get(0).equals(roleId));

		dc = store.getAssignedUsersOfRole(roleId.toString());
		Debug.check(dc.exists(userId));
		Debug.check(store.isUserInRole(userId.toString(), roleId.toString()));

		List roles = store.listAllRolesOfUser(userId.toString()).getAll();
		Debug.check(roles.size() == 1);

		List users = store.listAllUsersOfRole(roleId.toString()).getAll();
		Debug.check(users.size() == 1);

		// No default role was set here, so this listing is expected to be null.
		List defaultRoles = store.listDefaultRolesOfUser(userId.toString())
				.getAll();
		Debug.check(defaultRoles == null);
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new TestUserStore("testUser"));
		UnitTest.exec(new TestUserStore("testRole"));
	}
}
