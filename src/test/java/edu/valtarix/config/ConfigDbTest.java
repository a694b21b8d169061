package edu.valtarix.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.java.var.IVarValueSet;

/**
 * The configuration facades over the local MySQL/MariaDB server, after the program has loaded its
 * configuration (Config.load on the web application's folder, as registerWebObj.jsp does).
 */
public class ConfigDbTest {

	@Before
	public void setUp() throws Exception {
		Config.load(new File("002_edu/src/main/webapp").getAbsolutePath() + File.separator);
		MySqlTestDb.assumeServer();
		MySqlTestDb.applySchema("config_vars.sql");
		MySqlTestDb.exec("delete from odb1134", "delete from odb1134odb9754", "delete from configodb11955", "delete from configodb11959");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	/**
	 * A user's set holds the user's own values and falls back to the system set for the rest; the
	 * system set holds only the rows without a user, so it neither lists nor changes a user's rows.
	 */
	@Test
	public void userConfigFallsBackToSysConfig() throws Exception {
		IVarValueSet sys = Config.sysConfig();
		sys.setVar("greeting", "hello", "admin");
		sys.setVar("color", "blue", "admin");
		Config.userConfig("u1").setVar("color", "red", "u1");
		Config.userConfig("u1").setVar("theme", "dark", "u1");

		assertEquals("hello", Config.sysConfig().getVar("greeting").stringValue());
		assertEquals("red", Config.userConfig("u1").getVar("color").stringValue());
		assertEquals("hello", Config.userConfig("u1").getVar("greeting").stringValue());
		assertEquals("hello", Config.userConfig("u2").getVar("greeting").stringValue());
		assertEquals("u1", MySqlTestDb.queryString("select USER_ID from odb1134 where odb9742='red'"));
		assertEquals("[color, greeting]", new TreeSet(Config.sysConfig().getVarNames()).toString());
		assertEquals(null, Config.sysConfig().getVar("theme").objectValue());
		assertEquals(null, Config.userConfig("u2").getVar("theme").objectValue());
		Config.sysConfig().setVar("color", "green", "admin");
		Config.sysConfig().removeVar("theme", "admin");
		assertEquals("red", Config.userConfig("u1").getVar("color").stringValue());
		assertEquals("dark", Config.userConfig("u1").getVar("theme").stringValue());
		assertEquals("green", Config.userConfig("u2").getVar("color").stringValue());
	}

	/**
	 * The names under a prefix are listed from the table, as their values are.
	 */
	@Test
	public void sysConfigListsNamesWithPrefix() {
		IVarValueSet sys = Config.sysConfig();
		sys.setVar("site.title", "Valtarix", "admin");
		sys.setVar("site.lang", "en", "admin");
		sys.setVar("color", "blue", "admin");

		assertEquals("[site.lang, site.title]", new TreeSet(sys.getVarNamesWithPrefix("site")).toString());
	}

	/**
	 * A value longer than 200 characters goes to the large-value table and reads back equal; one
	 * of 200 stays inline.
	 */
	@Test
	public void longValueReadsBack() throws Exception {
		String terms = String.join("", java.util.Collections.nCopies(28, "Terms 123."));
		Config.sysConfig().setVar("site.terms", terms, "admin");
		Config.sysConfig().setVar("site.short", terms.substring(0, 200), "admin");

		assertEquals(terms, Config.sysConfig().getVar("site.terms").objectValue());
		assertEquals(terms.substring(0, 200), Config.sysConfig().getVar("site.short").objectValue());
		assertEquals("y,n", MySqlTestDb.queryString("select group_concat(odb9744 order by odb8680 desc) from odb1134"));
	}

	/**
	 * ConfigManager serves the system and user configuration through the manager that loading set.
	 */
	@Test
	public void configManagerServesSystemAndUserConfig() {
		ConfigManager.systemUpdator("admin").setVar("site.title", "Valtarix");
		ConfigManager.userUpdator("u1", "u1").setVar("site.title", "My site");

		assertEquals("Valtarix", ConfigManager.system().getVar("site.title").stringValue());
		assertEquals("My site", ConfigManager.user("u1").getVar("site.title").stringValue());
		assertEquals("Valtarix", ConfigManager.user("u2").getVar("site.title").stringValue());
	}
}
