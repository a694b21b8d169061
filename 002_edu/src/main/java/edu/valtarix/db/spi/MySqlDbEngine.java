/*
 * Adapts the base engine to MySQL: loads the driver, trying a second class name if the first
 * fails, and rewrites " CLOB " column types to " TEXT " before each statement runs.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.util.JdbcUtils;
import edu.valtarix.util.StringUtils;

public class MySqlDbEngine extends BaseDbEngine {
	static {
		try {
			JdbcUtils.loadDriver("com.mysql.jdbc.Driver");
		} catch (Exception ex) {
			JdbcUtils.loadDriver("org.gjt.mm.mysql.Driver");
		}
	}

	public static final String TEXT_TYPE = " TEXT ";

	protected String rewriteSql(String sql) {
		if (sql.indexOf(" CLOB ") > 0) {
			sql = StringUtils.replace(sql, " CLOB ", TEXT_TYPE);
		}
		return sql;
	}
}
