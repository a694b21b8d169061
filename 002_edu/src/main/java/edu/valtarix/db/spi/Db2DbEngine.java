package edu.valtarix.db.spi;

import edu.valtarix.db.util.JdbcUtils;
import edu.valtarix.global.Debug;

public class Db2DbEngine extends BaseDbEngine {
	static {
		// Runs once when the class loads, so the DB2 driver is registered before any connection is
		// made.
		// A missing driver is tolerated: the class still loads, and only a connection fails.
		try {
			JdbcUtils.loadDriver("com.ibm.db2.jdbc.app.DB2Driver");
		} catch (Exception ex) {
			Debug.trace(ex);
		}
	}
}
