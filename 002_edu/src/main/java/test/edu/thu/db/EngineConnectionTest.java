package test.edu.thu.db;

import edu.valtarix.db.DbEngineFactory;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.db.jdbc.ISupportConnection;
import edu.valtarix.global.exceptions.Exceptions;

import java.sql.Connection;

import test.UnitTest;

/**
 * the engine connect test..
 * 
 */
public class EngineConnectionTest extends UnitTest {
	/**
	 * for reflection
	 */
	public EngineConnectionTest() {
	}

	/**
	 * for reflection
	 * 
	 * @param name
	 *            test case name
	 */
	public EngineConnectionTest(String name) {
		super(name);
	}

	public void testConnection() {
		IDbEngine dbEngine = DbEngineFactory.getEngine("default");
		// The cast fails unless the "default" engine implements ISupportConnection.
		ISupportConnection engine = (ISupportConnection) dbEngine;
		Connection conn = engine.getConnection();
		try {
			// Fetching metadata shows the connection is usable. Any SQLException is rethrown
			// unchecked.
			conn.getMetaData();
			// This test obtained the connection itself, so it closes it here.
			conn.close();
		}
		catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * test main method
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		UnitTest.exec(new EngineConnectionTest("testConnection"));
	}
}
