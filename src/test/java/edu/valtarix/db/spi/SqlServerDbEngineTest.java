package edu.valtarix.db.spi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Engines whose JDBC driver is not on the class path still load (a connection would fail), and
 * SqlServerDbEngine rewrites Oracle forms into SQL Server ones.
 */
public class SqlServerDbEngineTest {

	@Test
	public void loadsWithoutDriverAndRewritesSql() throws Exception {
		Class.forName("edu.valtarix.db.spi.Db2DbEngine");
		SqlServerDbEngine e = new SqlServerDbEngine();
		assertEquals("select a+b,  dbo.date_to_char(d,'yyyy') from t",
				e.rewriteSql("select a||b, to_char(d,'yyyy') from t"));
		SqlServerDbEngine.main(new String[0]);
	}
}
