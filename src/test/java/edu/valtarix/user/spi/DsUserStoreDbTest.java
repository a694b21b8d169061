/*
 * Tests DsUserStore on tables of its own: setUp drops and recreates id_map and vt_user, writes a
 * users.xml data source for vt_user into the temporary folder, registers the folder and loads the
 * store from it with password encoding on. The id_map row for vt_user is set to 10, so the first
 * two adds get ids "10" and "11". The test then checks login, lookups, an update that re-encodes
 * the password, and a status change, reading raw columns back through MySqlTestDb.queryString to
 * see what was stored.
 */
package edu.valtarix.user.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.code.CodeUtils;
import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.service.SystemServiceContext;

/**
 * DsUserStore over a user table of the local MySQL/MariaDB server (a ds.xml data source on the
 * "default" engine): users are added with MD5-encoded passwords, and checkLogin finds the user id
 * only for the right name and password.
 */
public class DsUserStoreDbTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * These are the producers in place before setUp; tearDown restores them.
	 */
	IProducer loader, metas;

	DsUserStore store;

	@Before
	public void setUp() throws Exception {
		loader = DataSourceLoader.getInstance();
		metas = DataSourceMeta.getDefaultProducer();
		MySqlTestDb.assumeServer();
		// Dropping before creating gives each run the same empty table and the same id counter.
		MySqlTestDb.exec("drop table if exists id_map", "drop table if exists vt_user",
				"create table id_map (obj_name varchar(64) not null primary key, max_id int not null)",
				"insert into id_map (obj_name, max_id) values ('vt_user', 10)",
				"create table vt_user (userId varchar(20) not null primary key, userName varchar(64),"
						+ " userPass varchar(64), manageGroupId varchar(20), status int)");
		// pkField names userId as the key, the fields list the five columns of vt_user, and the
		// provider points at that table.
		Files.write(new File(dir.getRoot(), "users.xml").toPath(), ("<dataSource>\n"
				+ "  <pkField>userId</pkField>\n"
				+ "  <fields><field name=\"userId\"/><field name=\"userName\"/><field name=\"userPass\"/>"
				+ "<field name=\"manageGroupId\"/><field name=\"status\"/></fields>\n"
				+ "  <provider><table>vt_user</table></provider>\n"
				+ "</dataSource>\n").getBytes("UTF-8"));
		MetaDataSourceLoader.register(dir.getRoot().getPath());
		store = new DsUserStore(DataSourceLoader.loadDataSource("users.xml", SystemServiceContext.getInstance()));
		// With encoding on, the stored password is its MD5 form, as the direct query after the
		// update shows.
		store.setEncodePass(true);
	}

	/**
	 * Drops the "default" engine and gives the loaders back as they were before the test.
	 */
	@After
	public void tearDown() {
		MySqlTestDb.release();
		if (loader != null)
			DataSourceLoader.setDataSourceLoader(loader);
		DataSourceMeta.setDefaultProduer(metas);
	}

	static Map user(String name, String pass, String group) {
		Map m = new HashMap();
		m.put("userName", name);
		m.put("userPass", pass);
		m.put("manageGroupId", group);
		m.put("status", Integer.valueOf(0));
		return m;
	}

	@Test
	public void checkLoginWithEncodedPasswords() throws Exception {
		String alice = String.valueOf(store.add(user("alice", "secret", "g1"), "admin"));
		String bob = String.valueOf(store.add(user("bob", "o'hara", "g1"), "admin"));
		assertEquals("10", alice);
		assertEquals("11", bob);

		assertEquals(alice, store.checkLogin("alice", "secret", false));
		// The last argument true means the password is passed already encoded, so the MD5 of
		// "secret" matches as it is.
		assertEquals(alice, store.checkLogin("alice", CodeUtils.encodeWithMD5("secret"), true));
		assertNull(store.checkLogin("alice", "wrong", false));
		// Bob's password does not work for alice.
		assertNull(store.checkLogin("alice", "o'hara", false));
		assertEquals(bob, store.checkLogin("bob", "o'hara", false));
		// a name with a quote is a bound value, not SQL
		assertNull(store.checkLogin("x' or '1'='1", "x' or '1'='1", false));

		assertEquals(bob, store.getUserIdByName("bob"));
		assertEquals("alice", store.getUserNameById(alice));
		assertEquals("g1", store.getMngGroupIdOfUser(bob));
		// Both users were added to "g1".
		assertEquals(2, store.listUsersOfMngGroup("g1").getTotalCount());

		// a new password is encoded on update too
		Map pass = new HashMap();
		pass.put("userPass", "better");
		// update returns 1, one row changed.
		assertEquals(1, store.update(alice, pass, "admin"));
		assertNull(store.checkLogin("alice", "secret", false));
		assertEquals(alice, store.checkLogin("alice", "better", false));
		assertEquals(CodeUtils.encodeWithMD5("better"),
				MySqlTestDb.queryString("select userPass from vt_user where userId = '10'"));

		// setUserStatus writes the status column that the next query reads.
		store.setUserStatus(bob, 2, "admin");
		assertEquals("2", MySqlTestDb.queryString("select status from vt_user where userId = '11'"));
	}
}
