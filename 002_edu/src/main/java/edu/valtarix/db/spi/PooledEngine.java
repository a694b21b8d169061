package edu.valtarix.db.spi;

import edu.valtarix.cache.EnginePool;
import edu.valtarix.db.IDbEngine;

/**
 * An engine taken from an engine pool; closing it recycles the engine into the pool.
 */
public class PooledEngine extends PooledDbEngine {
	public PooledEngine(EnginePool pool, IDbEngine engine) {
		super(pool, engine);
	}
}
