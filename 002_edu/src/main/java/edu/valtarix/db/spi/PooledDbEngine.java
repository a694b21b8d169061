/*
 * A DbEngineProxy that, when it has an EnginePool, hands its wrapped engine back to that pool on
 * close instead of closing it. Before handing the engine back it resets it to auto-commit. It then
 * forgets both the engine and the pool, so the proxy stays closed until setObject supplies another
 * engine. Without a pool, close behaves like the plain proxy.
 */
package edu.valtarix.db.spi;

import edu.valtarix.cache.EnginePool;
import edu.valtarix.cache.Poolable;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.global.Debug;
import edu.valtarix.global.util.CloseUtils;

public class PooledDbEngine extends DbEngineProxy implements Poolable
{
	EnginePool pool;
	public PooledDbEngine()
	{
		pool = null;
	}
	public PooledDbEngine(IDbEngine engine)
	{
		super(engine);
		pool = null;
	}
	public PooledDbEngine(EnginePool pool, IDbEngine engine)
	{
		super(engine);
		Debug.check(pool);
		this.pool = pool;
	}

	public void setPool(EnginePool pool)
	{
		Debug.check(pool);
		this.pool = pool;
	}

	public void setObject(Object obj)
	{
		this.engine = (IDbEngine) obj;
	}

	public Object getObject()
	{
		return engine;
	}

	public void clearPool()
	{
		this.pool = null;
	}

	/**
	 * Closes the wrapped engine but keeps both the reference and the pool.
	 */
	public void closeEngine()
	{
		if (engine != null)
		{
			engine.close();
		}
	}

	public synchronized void close()
	{
		if (pool == null)
		{
			if (engine != null)
			{
				engine.close();
			}
			engine = null;
		}
		else
		{
			recycle();
		}
	}
	/**
	 * If reset had to close the engine, that engine is still passed to pool.recycle. Both fields
	 * are cleared even when there was no pool or no engine.
	 */
	public synchronized void recycle()
	{
		if (pool != null && engine != null)
		{
			reset(engine);
			pool.recycle(engine);
		}
		this.engine = null;
		this.pool = null;
	}

	/**
	 * Restores auto-commit so the next user of the pooled engine gets the default mode. If that
	 * fails, the engine is closed instead of the error being thrown.
	 */
	void reset(IDbEngine engine)
	{
		try
		{
			engine.setAutoCommit(true);
		}
		catch (Exception e)
		{
			CloseUtils.safeClose(engine);
		}
	}
}
