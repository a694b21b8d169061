/*
 * Adapts the base engine to SQL Server: loads its driver, tolerating failure, and rewrites
 * Oracle-style SQL before each statement runs. Unlike the MySQL and Oracle engines, every
 * replacement is applied without a prior check.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.util.JdbcUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;

public class SqlServerDbEngine extends BaseDbEngine {
	static {
		// A missing driver is tolerated: the class still loads, and only a connection fails.
		try {
			JdbcUtils.loadDriver("com.microsoft.jdbc.sqlserver.SQLServerDriver");
		} catch (Exception ex) {
			Debug.trace(ex);
		}
	}

	public static final String TEXT_TYPE = " TEXT ";

	public static final String IMAGE_TYPE = " IMAGE ";

	public static final String SUBSTRING_PREFIX = " SUBSTRING(";

	public static final String DATE_TO_CHAR_PREFIX = " dbo.date_to_char(";

	protected String rewriteSql(String sql) {
		// Replacements run in this order and their results never contain a later pattern, so each
		// is independent; for example "a || b" becomes "a + b" and " SUBSTR(x,1,2)" becomes "
		// SUBSTRING(x,1,2)".
		sql = StringUtils.replace(sql, " CLOB ", TEXT_TYPE);
		sql = StringUtils.replace(sql, " BLOB ", IMAGE_TYPE);
		sql = StringUtils.replace(sql, " SUBSTR(", SUBSTRING_PREFIX);
		sql = StringUtils.replace(sql, "||", "+");
		sql = StringUtils.replace(sql, "to_char(", DATE_TO_CHAR_PREFIX);
		return sql;
	}

	/**
	 * Runs rewriteSql on a sample to_char query and traces the rewritten text.
	 */
	public static void main(String[] args) {
		SqlServerDbEngine e = new SqlServerDbEngine();
		String sql = "select to_char(开始时间,'odb11814-odb654-odb655 odb11815:odb11816')";
		sql = e.rewriteSql(sql);
		Debug.trace(sql);
	}
}
