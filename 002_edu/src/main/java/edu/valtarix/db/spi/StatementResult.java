/*
 * A DbResult backed by a JDBC Statement. Result sets, lists and single values are read from that
 * statement through ResultUtils, using the stored scroll type and result type. An engine can be
 * attached in the constructor or later with setEngine. close closes the statement and then that
 * engine, so the result owns the engine.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.DbException;
import edu.valtarix.db.DbResult;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.db.util.ResultUtils;
import edu.valtarix.global.Debug;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

// TODO: [重] 各种Result，当toString时，应该有些内容。否则不同类不知是什么
// TODO: [功] 考虑用自己实现的ResultSet，用@VoResultSet
public class StatementResult implements DbResult
{
	int resultSetType;
	IDbEngine engine;
	Statement stm;
	String resultType;

	/**
	 * Unlike the four-argument constructor, this one does not check stm, and a null stm makes the
	 * result count as closed.
	 */
	public StatementResult(Statement stm, int resultSetType, String resultType)
	{
		this.resultSetType = resultSetType;
		this.stm = stm;
		this.engine = null;
		this.resultType = resultType;
	}
	public StatementResult(IDbEngine engine, Statement stm, int resultSetType, String resultType)
	{
		Debug.check(stm);
		this.resultSetType = resultSetType;
		this.engine = engine;
		this.stm = stm;
		this.resultType = resultType;
	}

	/**
	 * Looks only at the statement; an attached engine does not affect the answer.
	 */
	public boolean isClosed()
	{
		if (stm == null)
		{
			return true;
		}
		return false;
	}

	/**
	 * The finally block releases the engine even when stm.close throws. The SQLException is then
	 * rethrown as DbException and stm stays set, so a later close tries again.
	 */
	public void close()
	{
		try
		{
			// 关键是使其它地方，如exception中，调用这不出错。
			if (stm != null)
			{
				stm.close();
				stm = null;
			}
		}
		catch (SQLException e)
		{
			throw new DbException(e, "odb7545.CAN_close_result");
		}
		finally
		{
			DbUtils.safeClose(engine);
			engine = null;
		}
	}

	public IDbEngine getDbEngine()
	{
		return engine;
	}

	/**
	 * The previous engine, if any, is not closed here.
	 */
	public void setEngine(IDbEngine engine)
	{
		this.engine = engine;
	}

	public ResultSet getResultSet()
	{
		return ResultUtils.getResultSet(stm, resultSetType, resultType);
	}

	public List fetchList()
	{
		return ResultUtils.fetchList(stm, resultSetType, resultType);
	}

	public Object fetchObject()
	{
		return ResultUtils.fetchObject(stm, resultSetType, resultType);
	}
}
