/*
 * Tests AuthSystem's static login, role, visit-log and audit calls, and UserManager.main, against
 * the shipped user tables. setUp first calls MySqlTestDb.assumeServer, then reapplies the schema
 * and empties every user table, so ids and row counts start fresh in each test. tearDown releases
 * the database and puts back the DataSourceLoader and DataSourceMeta producers that setUp saved,
 * so a later test sees the loaders it had before. Each test builds its own stores, and the
 * assertions read the rows back through MySqlTestDb.queryString.
 */
package edu.valtarix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.app.UserFactory;
import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.user.spi.ActionResultInfo;
import edu.valtarix.user.spi.DsRoleStore;
import edu.valtarix.user.spi.DsUserStore;
import edu.valtarix.user.spi.MemUserManager;
import edu.valtarix.user.spi.UserId;

/**
 * AuthSystem on its shipped configuration (classpath:/edu/valtarix/user/spi/AUTH_SYSTEM.xml, a
 * locator of the user data sources) over the shipped tables (sql/user_tables.sql) of the local
 * MySQL/MariaDB server; the stores' no-argument constructors load their data sources by class
 * path name.
 */
public class AuthSystemDbTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * These are the producers in place before setUp; tearDown sets them back.
	 */
	IProducer loader, metas;

	@Before
	public void setUp() throws Exception {
		loader = DataSourceLoader.getInstance();
		metas = DataSourceMeta.getDefaultProducer();
		MySqlTestDb.assumeServer();
		// the shipped schema again (another test may have dropped id_map), then empty tables
		MySqlTestDb.applySchema("user_tables.sql");
		MySqlTestDb.exec("delete from user_info", "delete from role_info", "delete from user_role_mapping",
				"delete from user_default_role", "delete from user_visit_log", "delete from user_audit");
		// The folder is registered only after the tables are ready; it stays empty here.
		MetaDataSourceLoader.register(dir.getRoot().getPath());
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
		// If getInstance gave null, nothing is set back.
		if (loader != null)
			DataSourceLoader.setDataSourceLoader(loader);
		DataSourceMeta.setDefaultProduer(metas);
	}

	/**
	 * Adds a user in group "g1" and gives the id returned by add as a String, the form in which
	 * checkLogin returns a matching id.
	 */
	static String addUser(DsUserStore users, String name, String pass) {
		Map m = new HashMap();
		m.put("userName", name);
		m.put("userPass", pass);
		m.put("manageGroupId", "g1");
		return String.valueOf(users.add(m, "0"));
	}

	@Test
	public void loginRolesAndVisitLog() throws Exception {
		DsUserStore users = new DsUserStore();
		String alice = addUser(users, "alice", "secret");
		String bob = addUser(users, "bob", "pw2");

		assertEquals(alice, AuthSystem.checkLogin("alice", "secret", false));
		assertEquals(bob, AuthSystem.checkLogin("bob", "pw2", false));
		// Bob's password does not open alice's account, and an empty name matches no user.
		assertNull(AuthSystem.checkLogin("alice", "pw2", false));
		assertNull(AuthSystem.checkLogin("", "secret", false));

		DsRoleStore roles = new DsRoleStore();
		Map role = new HashMap();
		role.put("name", "admin");
		String admin = String.valueOf(roles.add(role, "0"));
		// Only alice gets the role, so the check for bob has to come out false.
		roles.getAssignedRolesOfUser(alice).add(admin, "0");
		assertTrue(AuthSystem.isUserInRole(alice, admin));
		assertFalse(AuthSystem.isUserInRole(bob, admin));
		// A role assigned through getAssignedRolesOfUser is not a default role, so alice's
		// default-role list has no entries and getAll gives null.
		assertNull(roles.listDefaultRolesOfUser(alice).getAll());

		// addLog returns the session id that keys the user_visit_log row. logAccess fills
		// lastAccessTime, and logoutTime stays null until logout.
		String session = AuthSystem.addLog(alice, "10.0.0.7");
		assertNotNull(session);
		assertEquals("10.0.0.7", MySqlTestDb.queryString("select remoteAddr from user_visit_log where sessionId = '" + session + "'"));
		AuthSystem.logAccess(session);
		assertNotNull(MySqlTestDb.queryString("select lastAccessTime from user_visit_log where sessionId = '" + session + "'"));
		assertNull(MySqlTestDb.queryString("select logoutTime from user_visit_log where sessionId = '" + session + "'"));
		AuthSystem.logout(session);
		assertNotNull(MySqlTestDb.queryString("select logoutTime from user_visit_log where sessionId = '" + session + "'"));
	}

	@Test
	public void setRoleStatusStoresTheStatus() throws Exception {
		DsRoleStore roles = new DsRoleStore();
		Map role = new HashMap();
		role.put("name", "admin");
		String admin = String.valueOf(roles.add(role, "0"));
		roles.setRoleStatus(admin, 2, "0");
		assertEquals("2", MySqlTestDb.queryString("select status from role_info where id = '" + admin + "'"));
	}

	@Test
	public void addAuditStoresTheAction() throws Exception {
		ActionResultInfo info = new ActionResultInfo();
		info.setActor("alice");
		info.setAction("delete");
		info.setTargetType("file");
		info.setTarget("/docs/a.txt");
		info.setActionResult("ok");
		// The same info object is reused with only the target changed, so the two distinct ids
		// show that each call adds a row of its own.
		String first = AuthSystem.addAudit(info, new UserId("7"));
		info.setTarget("/docs/b.txt");
		String second = AuthSystem.addAudit(info, new UserId("7"));
		assertNotNull(first);
		assertFalse(first.equals(second));
		assertEquals("/docs/a.txt", MySqlTestDb.queryString("select target from user_audit where auditId = '" + first + "'"));
		// concat_ws joins the four columns with "|", so one query checks the user id from
		// UserId("7") together with the action, target type and result.
		assertEquals("7|delete|file|ok", MySqlTestDb.queryString("select concat_ws('|', userId, action, targetType, actionResult)"
				+ " from user_audit where auditId = '" + second + "'"));
		assertNotNull(MySqlTestDb.queryString("select auditTime from user_audit where auditId = '" + second + "'"));
	}

	/**
	 * UserManager's own check on a fresh MemUserManager with the user root/123: a login and an
	 * anonymous user are active, then logged out and shut down.
	 */
	@Test
	public void userManagerMainRunsToItsEnd() throws Exception {
		addUser(new DsUserStore(), "root", "123");
		// The static manager is saved before register and restored in finally, so the manager in
		// place after this test is the one from before it.
		IUserManager before = UserManager.manager;
		MemUserManager.register(new UserFactory());
		try {
			UserManager.main(new String[0]);
			assertEquals(0, UserManager.getActiveUserCount(null));
			// setUp emptied the visit log, so exactly one row with a logout time means main logged
			// out the one visit it had logged.
			assertEquals("1", MySqlTestDb.queryString("select count(*) from user_visit_log where logoutTime is not null"));
		} finally {
			UserManager.manager = before;
		}
	}
}
