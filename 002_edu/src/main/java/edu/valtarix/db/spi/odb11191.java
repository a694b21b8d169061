package edu.valtarix.db.spi;

import edu.valtarix.db.IDbEngine;

/**
 * Ends the transactions of TransactionMode and generates ids, through DbUtils.
 */
public class odb11191 {
	/**
	 * Commits and closes the engine.
	 */
	public static void odb11361(IDbEngine engine) {
		DbUtils.commitAndClose(engine);
	}

	/**
	 * Rolls back and closes the engine.
	 */
	public static void odb11213(IDbEngine engine) {
		DbUtils.rollbackAndClose(engine);
	}

	public static String generateId(String engineName, String type, String name, int n) {
		return DbUtils.generateId(engineName, type, name, n);
	}
}
