package edu.valtarix.db.spi;

import edu.valtarix.cache.EnginePool;
import edu.valtarix.db.IDbEngine;

/**
 * A pooled engine whose engine can hand out its JDBC Connection; closing it recycles the engine
 * into the pool.
 */
public class ConnectionSupportingEngine extends PooledJdbcEngine {
	public ConnectionSupportingEngine(EnginePool pool, IDbEngine engine) {
		super(pool, engine);
	}
}
