package edu.valtarix.db;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Assume;

import edu.valtarix.config.DefaultMySqlDbEngine;
import edu.valtarix.global.ITypeRegistry;

/**
 * The local MySQL/MariaDB server of the database tests, named by the db.default.* system
 * properties (set by the surefire configuration of the pom, the same ones DefaultMySqlDbEngine
 * reads). A test is skipped when no server answers on that port; a server that answers but
 * refuses the settings fails the test.
 */
public class MySqlTestDb {
	static boolean registered;

	static String prop(String name, String def) {
		return System.getProperty("db.default." + name, def);
	}

	/**
	 * Skips the calling test when nothing listens on the server's port; else registers the MySQL
	 * engine as "default", in place of an engine that another test (Config.load) registered under
	 * that name.
	 */
	public static void assumeServer() {
		boolean answers;
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(prop("server", "127.0.0.1"), Integer.parseInt(prop("port", "3306"))), 2000);
			answers = true;
		} catch (Exception e) {
			answers = false;
		}
		Assume.assumeTrue("no MySQL/MariaDB server answers on " + prop("server", "127.0.0.1"), answers);
		ITypeRegistry engines = (ITypeRegistry) DbEngineFactory.getInstance();
		if (engines.existsType("default"))
			engines.unregisterType("default");
		DefaultMySqlDbEngine.register();
		registered = true;
	}

	/**
	 * Drops the "default" engine that assumeServer registered, so that a later Config.load can
	 * register its own.
	 */
	public static void release() {
		if (registered)
			((ITypeRegistry) DbEngineFactory.getInstance()).unregisterType("default");
		registered = false;
	}

	/**
	 * Runs plain SQL statements on a connection of its own (table set-up outside the code under
	 * test).
	 */
	public static void exec(String... sqls) throws Exception {
		try (Connection c = connect(); Statement st = c.createStatement()) {
			for (String sql : sqls)
				st.execute(sql);
		}
	}

	/**
	 * Runs a schema file that ships with the main code (e.g. "user_tables.sql", read from /sql/ on
	 * the class path), as .ci/run does: another test may have dropped its tables or id_map rows.
	 */
	public static void applySchema(String name) throws Exception {
		try (InputStream in = MySqlTestDb.class.getResourceAsStream("/sql/" + name)) {
			for (String sql : new String(in.readAllBytes(), "UTF-8").replaceAll("(?m)^--.*$", "").split(";"))
				if (sql.trim().length() > 0)
					exec(sql);
		}
	}

	/**
	 * The first column of the first row of a plain query (null without rows), to check what the
	 * code wrote.
	 */
	public static String queryString(String sql) throws Exception {
		try (Connection c = connect(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	static Connection connect() throws Exception {
		String url = "jdbc:mysql://" + prop("server", "127.0.0.1") + ":" + prop("port", "3306") + "/"
				+ prop("name", "valtarix_test");
		return DriverManager.getConnection(url, prop("user", "valtarix"), prop("password", "valtarix"));
	}
}
