/*
 * Static pass-throughs to the DbUtils methods of the same names, each forwarding its arguments
 * unchanged and returning DbUtils's result. Every operation comes in two forms that differ only in
 * how the engine is given: by its name as a String, or as an IDbEngine. The class keeps no state
 * and adds no checks, so behaviour on null, empty or failing input is whatever DbUtils gives.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.DbResult;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.service.ICancelMonitor;

import java.util.List;

/**
 * Runs the text and parameters of a SQL on an engine, given directly or by name, through DbUtils.
 */
public class SqlExecutor {
	public static int execute(String engineName, String sql, List params, ICancelMonitor monitor) {
		return DbUtils.execute(engineName, sql, params, monitor);
	}

	public static int execute(IDbEngine engine, String sql, List params, ICancelMonitor monitor) {
		return DbUtils.execute(engine, sql, params, monitor);
	}

	/**
	 * resultSetType and concurrency are not checked here; they go to DbUtils.query as they are.
	 */
	public static DbResult query(String engineName, String sql, String resultType, List params,
			int resultSetType, int concurrency, ICancelMonitor monitor) {
		return DbUtils.query(engineName, sql, resultType, params, resultSetType, concurrency, monitor);
	}

	public static DbResult query(IDbEngine engine, String sql, String resultType, List params,
			int resultSetType, int concurrency, ICancelMonitor monitor) {
		return DbUtils.query(engine, sql, resultType, params, resultSetType, concurrency, monitor);
	}

	/**
	 * startPos and maxCount reach DbUtils.list unchanged, so any paging of the rows is left to it.
	 */
	public static List list(String engineName, String sql, List params, int startPos, int maxCount,
			ICancelMonitor monitor) {
		return DbUtils.list(engineName, sql, params, startPos, maxCount, monitor);
	}

	public static List list(IDbEngine engine, String sql, List params, int startPos, int maxCount,
			ICancelMonitor monitor) {
		return DbUtils.list(engine, sql, params, startPos, maxCount, monitor);
	}

	public static int count(String engineName, String sql, List params) {
		return DbUtils.count(engineName, sql, params);
	}

	public static int count(IDbEngine engine, String sql, List params) {
		return DbUtils.count(engine, sql, params);
	}

	public static String[] getColumnNames(String engineName, String sql, List params) {
		return DbUtils.getColumnNames(engineName, sql, params);
	}

	public static String[] getColumnNames(IDbEngine engine, String sql, List params) {
		return DbUtils.getColumnNames(engine, sql, params);
	}

	/**
	 * Closes an engine after a failed statement; errors while closing are only traced.
	 */
	public static void closeEngine(IDbEngine engine) {
		// Goes through DbUtils.safeClose rather than closing the engine directly.
		DbUtils.safeClose(engine);
	}
}
