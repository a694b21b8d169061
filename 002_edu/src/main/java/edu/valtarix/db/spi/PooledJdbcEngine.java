/*
 * A pooled engine that also hands out JDBC connections. Each getConnection call returns a new
 * handle, which opens its connection from the engine wrapped at that moment. Closing a handle
 * closes the outer pooled engine, which sends the engine back to its pool.
 */
package edu.valtarix.db.spi;

import edu.valtarix.cache.EnginePool;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.db.jdbc.ConnectionProxy;
import edu.valtarix.db.jdbc.ISupportConnection;

import java.sql.Connection;

public class PooledJdbcEngine extends PooledDbEngine implements ISupportConnection
{
	public PooledJdbcEngine(EnginePool pool, IDbEngine engine)
	{
		super(pool, engine);
	}

	public Connection getConnection()
	{
		return new ConnectionHandle();
	}

	class ConnectionHandle extends ConnectionProxy
	{
		/**
		 * The wrapped engine must implement ISupportConnection or the cast fails. After recycling,
		 * getObject returns null and this call fails.
		 */
		protected Connection openConnection()
		{
			return ((ISupportConnection)PooledJdbcEngine.this.getObject()).getConnection();
		}
		
		/**
		 * Closing any handle recycles the whole pooled engine, which affects every other handle
		 * taken from it. isClosed reports the outer engine's state.
		 */
		public void close()
		{
			PooledJdbcEngine.this.close();
		}
		
		public boolean isClosed()
		{
			return PooledJdbcEngine.this.isClosed();
		}
		
	}
}
