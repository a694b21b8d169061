/*
 * Tests the web application's database jobs through the running Jetty server of EngineServletTest.
 * start needs the database server, applies both schemas, clears the test rows (all prefixed "vt"),
 * inserts the users vt_web and vt_other with password "pw", releases the database, starts the web
 * server and signs in as vt_web. Every request shares one process-wide cookie store and so one
 * session; a test that signs out or switches user signs in again as vt_web in finally. pager
 * reaches into Jetty's session to read a web object's Pager directly, and upload builds a
 * multipart POST by hand.
 */
package edu.valtarix.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.global.om.IObject;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.web.WebEngine;

/**
 * The web application's jobs on its database (the local MySQL/MariaDB server, tables of
 * sql/user_tables.sql and sql/web_app.sql) and uploads, through the running application in Jetty
 * (EngineServletTest's start and get): sign-in, DsWebAction (and its module permission check) and
 * DsTreeWebAction over web_item, DaoWebAction over the entity Book, FsWebAction Upload. The
 * session (cookie) is signed in as the test's own user before each job.
 */
public class WebAppDbTest {
	@BeforeClass
	public static void start() throws Exception {
		MySqlTestDb.assumeServer();
		MySqlTestDb.applySchema("user_tables.sql");
		MySqlTestDb.applySchema("web_app.sql");
		// the visit log too: its ids restart when another test has dropped id_map
		MySqlTestDb.exec("delete from user_visit_log", "delete from user_info where userId in ('vt_web', 'vt_other')",
				"insert into user_info (userId, userName, userPass, manageGroupId, status) values ('vt_web', 'vt_web', 'pw', 'g1', 1),"
						+ " ('vt_other', 'vt_other', 'pw', 'g1', 1)",
				"delete from web_item where item_id like 'vt%'", "delete from web_book where title like 'vt%'");
		// the session's first request runs Config.load, which registers its own "default" engine
		// (registerWebObj.jsp then puts the MySQL one in its place)
		MySqlTestDb.release();
		EngineServletTest.start();
		login("pw");
	}

	@AfterClass
	public static void stop() throws Exception {
		// server is null if start ended before the web server was created, so stop is called only
		// when there is a server.
		if (EngineServletTest.server != null)
			EngineServletTest.stop();
		MySqlTestDb.release();
	}

	static String[] get(String query) throws Exception {
		return EngineServletTest.get(query);
	}

	/**
	 * The status is 200 even for a wrong password, so whether sign-in worked shows only in later
	 * requests.
	 */
	static String[] login(String pass) throws Exception {
		return get("objectName=/@Login&objectEvent=login&userName=vt_web&userPass=" + pass);
	}

	static String db(String sql) throws Exception {
		return MySqlTestDb.queryString(sql);
	}

	/**
	 * The pager of the web object of that name in the session that get's cookie names.
	 */
	static Pager pager(String objectName) {
		// The JSESSIONID cookie's value is mapped to a session id through the session id manager,
		// the session's object manager gives the web object by name, and its "pager" attribute is
		// returned. Without a session cookie the result is null.
		SessionHandler sessions = ((WebAppContext) EngineServletTest.server.getHandler()).getSessionHandler();
		for (HttpCookie c : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies())
			if (c.getName().equals("JSESSIONID")) {
				String id = sessions.getSessionIdManager().getId(c.getValue());
				return (Pager) ((IObject) WebEngine.getObjectManager(sessions.getSession(id)).get(objectName)).get("pager");
			}
		return null;
	}

	@Test
	public void loginPutsTheUserInTheSessionAndLogoutTakesHimOut() throws Exception {
		try {
			// a new session, whose first data-source event fails without a user
			CookieHandler.setDefault(new CookieManager());
			assertEquals("500", get("objectName=/@DsWebAction&objectEvent=Reload")[0]);
			// A wrong password still gives 200, but the Reload after it fails, so no user was
			// signed in.
			assertEquals("200", login("wrong")[0]);
			assertEquals("500", get("objectName=/@DsWebAction&objectEvent=Reload")[0]);
			assertEquals("200", login("pw")[0]);
			assertEquals("200", get("objectName=/@DsWebAction&objectEvent=Query")[0]);
			assertEquals("200", get("objectName=/@Login&objectEvent=logout")[0]);
			assertEquals("500", get("objectName=/@DsWebAction&objectEvent=Reload")[0]);
		} finally {
			// The new session is signed in as vt_web for the tests that follow.
			login("pw");
		}
	}

	@Test
	public void moduleAuthCheckPassesOnlyTheGrantedUser() throws Exception {
		// The grant row is deleted before it is inserted, so a rerun does not fail on its key;
		// only vt_web may run Query on /@DsWebAction.
		MySqlTestDb.exec("delete from user_action_perm where id = 'vt_perm'", "insert into user_action_perm"
				+ " (id, userId, objType, objId, objAction) values ('vt_perm', 'vt_web', 'webObject', '/@DsWebAction', 'Query')");
		String query = "objectName=/@DsWebAction&objectEvent=Query&checkModuleAuth=true";
		assertEquals("200", get(query)[0]);
		try {
			get("objectName=/@Login&objectEvent=login&userName=vt_other&userPass=pw");
			String[] refused = get(query);
			assertEquals("500", refused[0]);
			assertTrue(refused[1], refused[1].contains("web.CAN_err_no_auth::/@DsWebAction,Query"));
		} finally {
			login("pw");
		}
	}

	@Test
	public void dsWebActionWritesTheTable() throws Exception {
		String ds = "objectName=/@DsWebAction&objectEvent=";
		assertEquals("200", get(ds + "Add&item_id=vt1&name=pen&layer_code=vt1&layer_level=1")[0]);
		assertEquals("pen", db("select name from web_item where item_id = 'vt1'"));
		assertEquals("200", get(ds + "Add&item_id=vt2&name=ink&layer_code=vt2&layer_level=1")[0]);
		assertEquals("200", get(ds + "Query&queryField=name&queryValue=pen")[0]);
		assertEquals("200", get(ds + "QueryByKey&keyValue=vt1")[0]);
		assertEquals("200", get(ds + "PageMoveNext")[0]);
		assertEquals("200", get(ds + "ViewDetail&item_id=vt1")[0]);
		assertEquals("200", get(ds + "PreUpdate&item_id=vt1")[0]);
		assertEquals("200", get(ds + "Update&item_id=vt1&name=pencil")[0]);
		assertEquals("pencil", db("select name from web_item where item_id = 'vt1'"));
		assertEquals("200", get(ds + "UpdateNonEmpty&item_id=vt1&note=sharp")[0]);
		assertEquals("200", get(ds + "AddOrUpdate&item_id=vt1&name=crayon&layer_code=vt1&layer_level=1")[0]);
		assertEquals("crayon", db("select name from web_item where item_id = 'vt1'"));
		// The repeated item_id and note parameters go together in order, so vt2 gets the second
		// note, "b".
		assertEquals("200", get(ds + "ChangeMany&item_id=vt1&item_id=vt2&note=a&note=b")[0]);
		assertEquals("b", db("select note from web_item where item_id = 'vt2'"));
		// The condition is the URL-encoded XML <eq name='item_id' value='vt2'/>.
		assertEquals("200", get(ds + "CheckExists&condition=%3Ceq%20name%3D'item_id'%20value%3D'vt2'/%3E")[0]);
		assertEquals("200", get(ds + "Remove&item_id=vt2")[0]);
		assertNull(db("select name from web_item where item_id = 'vt2'"));
	}

	@Test
	public void dataSourceThatDoesNotLoadGoesToTheErrorPage() throws Exception {
		// a new object, one whose data source loaded before the Reload, and a tree object
		String[] query = get("objectName=/nx/@DsWebAction&objectEvent=Query&ds=nosuch.xml");
		assertTrue(query[1], query[1].contains("<h1>Error</h1>") && query[1].contains("stg.CAN_err_invalid_ds::nosuch.xml"));
		// /r loads its default data source on Query, so the failing Reload tests an object whose
		// data source had already loaded.
		assertEquals("200", get("objectName=/r/@DsWebAction&objectEvent=Query")[0]);
		assertTrue(get("objectName=/r/@DsWebAction&objectEvent=Reload&ds=nosuch.xml")[1].contains("stg.CAN_err_invalid_ds::nosuch.xml"));
		assertTrue(get("objectName=/nx/@DsTreeWebAction&objectEvent=GetSubTree&ds=nosuch.xml")[1].contains("stg.CAN_err_invalid_ds::nosuch.xml"));
	}

	@Test
	public void pageFilterFiltersThePagerAtOnce() throws Exception {
		// Three rows share the note "vtf", so the Query by note counts 3 and the PageFilter on
		// item_id vtf2 narrows the same pager to 1 without another Query.
		for (int i = 1; i <= 3; i++)
			MySqlTestDb.exec("insert into web_item (item_id, name, note, layer_code, layer_level) values ('vtf" + i
					+ "', 'f', 'vtf', 'vtf" + i + "', 1)");
		String ds = "objectName=/f/@DsWebAction&objectEvent=";
		get(ds + "Query&queryField=note&queryValue=vtf");
		assertEquals(3, pager("/f/@DsWebAction").getTotalCount());
		get(ds + "PageFilter&condition=%3Ceq%20name%3D'item_id'%20value%3D'vtf2'/%3E");
		assertEquals(1, pager("/f/@DsWebAction").getTotalCount());
	}

	@Test
	public void dsTreeWebActionReadsAndMovesTheTree() throws Exception {
		String tree = "objectName=/@DsTreeWebAction&objectEvent=";
		assertEquals("200", get(tree + "Add&item_id=vtt1&name=root&layer_code=vtt1")[0]);
		assertEquals("200", get(tree + "Add&item_id=vtt2&name=a&layer_code=vtt1.1")[0]);
		assertEquals("200", get(tree + "Add&item_id=vtt3&name=b&layer_code=vtt1.1.1")[0]);
		assertEquals("200", get(tree + "Add&item_id=vtt4&name=c&layer_code=vtt4")[0]);
		assertEquals("200", get(tree + "Add&item_id=vtt5&name=d&layer_code=vtt4.1")[0]);
		// No layer_level is sent for vtt3; its code "vtt1.1.1" has three parts and level 3 is
		// stored.
		assertEquals("3", db("select layer_level from web_item where item_id = 'vtt3'"));
		assertEquals("200", get(tree + "GetNode&item_id=vtt2")[0]);
		assertEquals("200", get(tree + "Update&item_id=vtt2&name=crate")[0]);
		assertEquals("crate", db("select name from web_item where item_id = 'vtt2'"));
		assertEquals("200", get(tree + "ViewDirectSub&layer_code=vtt1")[0]);
		assertEquals("200", get(tree + "GetSubTree&item_id=vtt1")[0]);
		assertEquals("200", get(tree + "MoveNode&srcId=vtt2&dstLayerCode=vtt4.1.1")[0]);
		assertEquals("vtt4.1.1.1 4", db("select concat(layer_code, ' ', layer_level) from web_item where item_id = 'vtt3'"));
		// Moving vtt4 to a code beneath itself is refused with the tree error key.
		assertTrue(get(tree + "MoveNode&srcId=vtt4&dstLayerCode=vtt4.1.1")[1].contains("tree.CAN_err_tree_move_parent_to_sub"));
	}

	@Test
	public void daoWebActionWritesTheEntity() throws Exception {
		String dao = "objectName=/@DaoWebAction&objectEvent=";
		assertEquals("200", get(dao + "PreAdd")[0]);
		assertEquals("200", get(dao + "Add&title=vt%20Dune&author=Herbert")[0]);
		// Book's id is not sent on Add, so it is read back from the table by title.
		String id = db("select book_id from web_book where title = 'vt Dune'");
		assertEquals("200", get(dao + "Query&queryField=author&queryValue=Herbert")[0]);
		assertEquals("200", get(dao + "PreUpdate&id=" + id)[0]);
		assertEquals("200", get(dao + "Update&id=" + id + "&title=vt%20Emma")[0]);
		assertEquals("vt Emma", db("select title from web_book where book_id = '" + id + "'"));
		assertEquals("200", get(dao + "ViewDetail&id=" + id)[0]);
		get(dao + "Remove&id=" + id);
		assertNull(db("select title from web_book where book_id = '" + id + "'"));
	}

	@Test
	public void uploadStoresTheFileUnderAFreeName() throws Exception {
		// A second upload under the same name keeps the first file and stores the new one as
		// "a.txt[1]".
		assertEquals("200", upload("/docs/", "a.txt", "one")[0]);
		assertEquals("200", upload("/docs/", "a.txt", "two")[0]);
		assertEquals("one", Files.readString(new File(EngineServletTest.baseDir, "docs/a.txt").toPath()));
		assertEquals("two", Files.readString(new File(EngineServletTest.baseDir, "docs/a.txt[1]").toPath()));
	}

	/**
	 * A multipart POST to FsWebAction Upload, the file in the field "uploadedFile".
	 */
	static String[] upload(String path, String fileName, String content) throws Exception {
		// The nanoTime suffix makes it unlikely that the boundary appears in a field or in the
		// content.
		String boundary = "----vt" + System.nanoTime();
		StringBuilder body = new StringBuilder();
		String[][] fields = { { "objectName", "/@FsWebAction" }, { "objectEvent", "Upload" }, { "path", path } };
		// Each plain field is a part with its name header, a blank line and its value; the file
		// part adds filename and Content-Type, and the closing boundary ends with "--".
		for (String[] f : fields)
			body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
					.append("\"\r\n\r\n").append(f[1]).append("\r\n");
		body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"uploadedFile\"; filename=\"")
				.append(fileName).append("\"\r\nContent-Type: text/plain\r\n\r\n").append(content).append("\r\n--")
				.append(boundary).append("--\r\n");
		HttpURLConnection c = (HttpURLConnection) new URL(EngineServletTest.base + "/web_engine").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// As in page, error responses come from the error stream, which can be null.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream res = new ByteArrayOutputStream();
		if (in != null)
			in.transferTo(res);
		return new String[] { String.valueOf(c.getResponseCode()), res.toString("UTF-8") };
	}
}
