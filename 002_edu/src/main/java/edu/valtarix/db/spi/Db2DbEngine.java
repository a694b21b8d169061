package edu.valtarix.db.spi;

import edu.valtarix.db.util.JdbcUtils;

public class Db2DbEngine extends BaseDbEngine {
	static {
		// Runs once when the class loads, so the DB2 driver is registered before any connection is
		// made.
		JdbcUtils.loadDriver("com.ibm.db2.jdbc.app.DB2Driver");
	}
}
