/*
 * Static helpers that run SQL through IDbEngine and handle cleanup. Overloads taking an engine
 * name get an engine from DbEngineFactory and either close it themselves or attach it to the
 * returned DbResult with setEngine. Overloads taking an engine leave it with the caller. The
 * single-value, list, column-name and count helpers all run IDbEngine.execute and close the
 * DbResult, and any ResultSet they opened, in finally blocks.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.DbEngineFactory;
import edu.valtarix.db.DbResult;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.db.util.RsUtils;
import edu.valtarix.db.util.ResultUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.service.ICancelMonitor;

import java.sql.ResultSet;
import java.util.List;

final public class DbUtils
{
	final public static void safeClose(INeedClose obj)
	{
		CloseUtils.safeClose(obj);
	}

	/**
	 * Closes the result before the engine, and each close goes through CloseUtils.safeClose.
	 */
	public static void safeClose(DbResult result, IDbEngine engine)
	{
		CloseUtils.safeClose(result);
		CloseUtils.safeClose(engine);
	}

	/**
	 * Any exception from rollback is traced and swallowed, so cleanup code can go on.
	 */
	public static void rollbackQuietly(IDbEngine engine)
	{
		if (engine != null)
		{
			try
			{
				engine.rollback();
			}
			catch (Exception e)
			{
				Debug.trace(e);
			}
		}
	}

	/**
	 * Rolls back first so that uncommitted work is discarded while the engine is still open.
	 */
	public static void rollbackAndClose(IDbEngine engine)
	{
		rollbackQuietly(engine);
		safeClose(engine);
	}

	/**
	 * Unlike rollbackAndClose, a failing commit propagates to the caller, but the finally block
	 * still closes the engine.
	 */
	public static void commitAndClose(IDbEngine engine)
	{
		if (engine != null)
		{
			try
			{
				engine.commit();
			}
			finally
			{
				safeClose(engine);
			}
		}
	}

	public static void setAutoCommitQuietly(IDbEngine engine, boolean autoCommit)
	{
		if (engine != null)
		{
			try
			{
				engine.setAutoCommit(autoCommit);
			}
			catch (Exception e)
			{
				Debug.trace(e);
			}
		}
	}

	/**
	 * Uses its own engine for the one call and closes it in finally, even when generateId throws.
	 */
	public static String generateId(String engineName, String type,
			String name, int n)
	{
		IDbEngine engine = DbEngineFactory.getEngine(engineName);
		try
		{
			return engine.generateId(type, name, n);
		}
		finally
		{
			safeClose(engine);
		}
	}

	/**
	 * Plain pass-through: the caller owns both the engine and the returned result.
	 */
	public static DbResult query(IDbEngine engine, String sql,
			String resultType, List params, int resultSetType, int concurrency,
			ICancelMonitor monitor)
	{
		return engine.execute(sql, resultType, params, resultSetType,
				concurrency, monitor);
	}

	/**
	 * On success the engine is attached to the result, so the caller closes only the result. On
	 * failure both are closed here and the exception is rethrown through Exceptions.source.
	 */
	public static DbResult query(String engineName, String sql,
			String resultType, List params, int resultSetType, int concurrency,
			ICancelMonitor monitor)
	{
		IDbEngine engine = DbEngineFactory.getEngine(engineName);
		Debug.check(engine);
		DbResult result = null;
		try
		{
			result = query(engine, sql, resultType, params, resultSetType,
					concurrency, monitor);
			result.setEngine(engine);
			return result;
		}
		catch (Exception e)
		{
			safeClose(result, engine);
			throw Exceptions.source(e);
		}
	}

	/**
	 * Opens a scroll-insensitive, read-only result and reads one value with fetchObject. It then
	 * closes both the result and the engine even on failure, so the returned value must not need
	 * an open cursor.
	 */
	public static Object queryObject(String engineName, String sql,
			String resultType, List params, ICancelMonitor monitor)
	{
		IDbEngine engine = DbEngineFactory.getEngine(engineName);
		Debug.check(engine);
		DbResult result = null;
		Object value = null;
		try
		{
			result = query(engine, sql, resultType, params,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY,
					monitor);
			value = result.fetchObject();
		}
		finally
		{
			safeClose(result, engine);
		}
		return value;
	}

	/**
	 * Closes only the result; the engine stays open for the caller.
	 */
	public static Object queryObject(IDbEngine engine, String sql,
			String resultType, List params, ICancelMonitor monitor)
	{
		DbResult result = null;
		Object value = null;
		try
		{
			result = query(engine, sql, resultType, params,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY,
					monitor);
			value = result.fetchObject();
		}
		finally
		{
			safeClose(result);
		}
		return value;
	}

	public static int execute(String engineName, String sql, List params)
	{
		return execute(engineName, sql, params, null);
	}

	/**
	 * Runs the statement with a null result type and turns a Number result into an int; any other
	 * value, null included, gives -1. For example, a Long 3 returns 3.
	 */
	public static int execute(String engineName, String sql, List params,
			ICancelMonitor monitor)
	{
		Object value = queryObject(engineName, sql, null, params, monitor);
		if (value instanceof Number)
		{
			return ((Number)value).intValue();
		}
		return -1;
	}

	public static int execute(IDbEngine engine, String sql, List params,
			ICancelMonitor monitor)
	{
		Object value = queryObject(engine, sql, null, params, monitor);
		if (value instanceof Number)
		{
			return ((Number)value).intValue();
		}
		return -1;
	}

	/**
	 * Same mapping as the monitor overloads, except that a non-number result returns defaultValue
	 * instead of -1.
	 */
	public static int execute(String engineName, String sql, List params,
			int defaultValue)
	{
		Object value = queryObject(engineName, sql, null, params, null);
		if (value instanceof Number)
		{
			return ((Number)value).intValue();
		}
		return defaultValue;
	}

	public static int execute(IDbEngine engine, String sql, List params,
			int defaultValue)
	{
		Object value = queryObject(engine, sql, null, params, null);
		if (value instanceof Number)
		{
			return ((Number)value).intValue();
		}
		return defaultValue;
	}

	/**
	 * Always closes cursor and result before returning the rows. The caller keeps ownership of the
	 * engine.
	 */
	public static List list(IDbEngine engine, String sql, List params,
			int startPos, int maxCount, ICancelMonitor monitor)
	{
		// execute runs before the try, so if it throws there is no result or cursor to close.
		DbResult result = engine.execute(sql, "cursor", params,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY,
				monitor);
		ResultSet rs = null;
		try
		{
			rs = result.getResultSet();
			// startPos and maxCount are passed unchanged to RsUtils.rsToMatrix.
			return RsUtils.rsToMatrix(rs, startPos, maxCount);
		}
		catch (Exception e)
		{
			throw Exceptions.source(e);
		}
		finally
		{
			// The cursor is closed before the result that produced it.
			ResultUtils.safeClose(rs);
			safeClose(result);
		}
	}

	/**
	 * Same steps as the engine overload, but the finally block also closes the engine it fetched
	 * by name.
	 */
	public static List list(String engineName, String sql, List params,
			int startPos, int maxCount, ICancelMonitor monitor)
	{
		IDbEngine engine = DbEngineFactory.getEngine(engineName);
		DbResult result = null;
		ResultSet rs = null;
		List rows = null;
		try
		{
			result = engine.execute(sql, "cursor", params,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY,
					monitor);
			rs = result.getResultSet();
			rows = RsUtils.rsToMatrix(rs, startPos, maxCount);
		}
		catch (Exception e)
		{
			throw Exceptions.source(e);
		}
		finally
		{
			ResultUtils.safeClose(rs);
			safeClose(result);
			safeClose(engine);
		}
		return rows;
	}

	/**
	 * The query is wrapped as a derived table under the always-false "where 1 = 0", so no rows
	 * come back but the column metadata does. For example, "select a, b from t" becomes "select *
	 * from (select a, b from t) odb11738 where 1 = 0".
	 */
	public static String[] getColumnNames(String engineName, String sql,
			List params)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select * from (").append(sql).append(") odb11738 where 1 = 0");
		DbResult result = query(engineName, sb.toString(), "cursor", params,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, null);
		ResultSet rs = null;
		try
		{
			rs = result.getResultSet();
			return RsUtils.getColumnNames(rs);
		}
		finally
		{
			ResultUtils.safeClose(rs);
			safeClose(result);
		}
	}

	public static String[] getColumnNames(IDbEngine engine, String sql,
			List params)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select * from (").append(sql).append(") odb11738 where 1 = 0");
		DbResult result = query(engine, sb.toString(), "cursor", params,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, null);
		ResultSet rs = null;
		try
		{
			rs = result.getResultSet();
			return RsUtils.getColumnNames(rs);
		}
		finally
		{
			ResultUtils.safeClose(rs);
			safeClose(result);
		}
	}

	/**
	 * Wraps the query as a derived table under count(*). For example, "select * from t" becomes "
	 * select count(*)  from (select * from t) odb1170".
	 */
	static String countSql(String sql)
	{
		// TODO [?] 会不会有将union union all括起的情况
		if (sql.indexOf(" order by ") >= 0)
		{
			// Only traces a warning; the query is still wrapped and returned unchanged.
			Debug.traceErr("db.CAN_warn_sqlserver_not_allow_orderby_in_sub_query");
		}
		// TODO: [?] 会不会在结尾有注释？见sqlserver中对order by的处理
		StringBuffer sb = new StringBuffer(sql.length());
		sb.append(" select count(*) ")
				.append(" from ")
				.append("(").append(sql).append(") odb1170");
		return sb.toString();
	}

	/**
	 * Reads the single count value with RsUtils.rsToInt, then closes the cursor and the result.
	 */
	public static int count(String engineName, String sql, List params)
	{
		String countQuery = countSql(sql);
		DbResult result = query(engineName, countQuery, "cursor", params,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, null);
		ResultSet rs = null;
		try
		{
			rs = result.getResultSet();
			return RsUtils.rsToInt(rs);
		}
		finally
		{
			ResultUtils.safeClose(rs);
			safeClose(result);
		}
	}

	public static int count(IDbEngine engine, String sql, List params)
	{
		String countQuery = countSql(sql);
		DbResult result = query(engine, countQuery, "cursor", params,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, null);
		ResultSet rs = null;
		try
		{
			rs = result.getResultSet();
			return RsUtils.rsToInt(rs);
		}
		finally
		{
			ResultUtils.safeClose(rs);
			safeClose(result);
		}
	}
}
