/*
 * Wraps one IDbEngine and passes each engine operation on to it, with every such method
 * synchronized on the proxy so calls through one proxy run one at a time. Closing the proxy closes
 * the wrapped engine and drops the reference. After that, most operations throw through
 * checkValid, while isClosed, rollback and checkClosed treat the missing engine as closed or do
 * nothing. Subclasses may start with no engine and fill the field in later.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.DbResult;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.global.CloseCheckable;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.service.ICancelMonitor;

import java.sql.DatabaseMetaData;
import java.util.List;

public class DbEngineProxy implements IDbEngine, CloseCheckable
{
	/**
	 * Package-visible so subclasses in this package can set or clear it; null is the closed state.
	 */
	IDbEngine engine;

	/**
	 * Leaves the proxy closed until a subclass supplies an engine.
	 */
	protected DbEngineProxy()
	{
		this.engine = null;
	}
	public DbEngineProxy(IDbEngine engine)
	{
		Debug.check(engine);
		this.engine = engine;
	}

	public IDbEngine getEngine()
	{
		return engine;
	}

	public synchronized String getName()
	{
		checkValid();
		return engine.getName();
	}

	public synchronized void setName(String name)
	{
		checkValid();
		engine.setName(name);
	}

	/**
	 * Closed when there is no engine or the wrapped engine reports closed.
	 */
	public synchronized boolean isClosed()
	{
		if (this.engine != null && !engine.isClosed())
		{
			return false;
		}
		return true;
	}

	/**
	 * Setting the field to null after closing makes a second close a no-op.
	 */
	public synchronized void close()
	{
		if (engine != null)
		{
			engine.close();
			engine = null;
		}
	}

	public synchronized DbResult execute(String sql, String resultType,
			List params, int resultSetType, int concurrency,
			ICancelMonitor monitor)
	{
		checkValid();
		return engine.execute(sql, resultType, params, resultSetType,
				concurrency, monitor);
	}

	public synchronized List executeBatch(List batch)
	{
		checkValid();
		return engine.executeBatch(batch);
	}

	public synchronized void setAutoCommit(boolean autoCommit)
	{
		checkValid();
		engine.setAutoCommit(autoCommit);
	}

	public synchronized boolean isAutoCommit()
	{
		checkValid();
		return engine.isAutoCommit();
	}

	public synchronized void commit()
	{
		checkValid();
		engine.commit();
	}

	/**
	 * Unlike the other operations, a rollback on a closed proxy is ignored instead of throwing, so
	 * cleanup code may call it after close.
	 */
	public synchronized void rollback()
	{
		if (engine != null)
		{
			engine.rollback();
		}
	}

	public synchronized DatabaseMetaData getMetaData()
	{
		checkValid();
		return engine.getMetaData();
	}

	public synchronized String generateId(String type, String name, int n)
	{
		checkValid();
		return engine.generateId(type, name, n);
	}

	/**
	 * Not synchronized itself; it runs inside the synchronized callers, which hold the lock across
	 * the check and the call that follows.
	 */
	protected void checkValid()
	{
		if (engine == null)
		{
			throw Exceptions.closed("db.CAN_err_proxy_db_engine").param(this);
		}
	}
	/**
	 * A null engine counts as closed; otherwise CloseUtils checks the wrapped engine.
	 */
	public synchronized boolean checkClosed()
	{
		if (engine == null)
		{
			return true;
		}
		return CloseUtils.checkClosed(engine);
	}

}
