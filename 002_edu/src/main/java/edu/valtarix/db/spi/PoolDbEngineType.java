/*
 * Hands out database engines from an ObjectPool whose factory is another engine type, wrapping
 * each borrowed engine together with the pool. Whether the wrapper also supports connections is
 * decided once in the constructor from the engine type, and type queries are answered by the pool.
 */
package edu.valtarix.db.spi;

import edu.valtarix.cache.spi.ObjectPool;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.global.IType;

public class PoolDbEngineType implements IType {

	ObjectPool pool;

	boolean supportsConnection;

	public PoolDbEngineType(IType engineType, int initCapacity, int capacity, int maxWait) {
		// capacity, wait timeout and initial size go to the pool, and engineType becomes the
		// factory that creates its engines.
		pool = new ObjectPool(capacity);
		pool.setWaitTimeout(maxWait);
		pool.setInitialSize(initCapacity);
		pool.setFactory(engineType);
		// The ISupportConnection class is loaded by name on first construction and kept in the
		// static cachedClass for later instances; a missing class becomes NoClassDefFoundError.
		Class supportType = cachedClass;
		if (supportType == null) {
			try {
				supportType = Class.forName("edu.valtarix.db.jdbc.ISupportConnection");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = supportType;
		}
		supportsConnection = engineType.isAssignableTo(supportType);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("PoolDbEngineType::").append(pool).append(",\r\n odb11796=").append(pool.getStats());
		return sb.toString();
	}

	public Object getInstance(Object args) {
		Object engine = pool.getInstance(args);
		// Engines whose type is assignable to ISupportConnection get ConnectionSupportingEngine,
		// all others PooledEngine; both receive the pool along with the engine.
		if (supportsConnection) {
			return new ConnectionSupportingEngine(pool, (IDbEngine) engine);
		}
		return new PooledEngine(pool, (IDbEngine) engine);
	}

	public boolean isInstance(Object o) {
		return pool.isInstance(o);
	}

	public boolean isAssignableFrom(Class clazz) {
		return pool.isAssignableFrom(clazz);
	}

	public boolean isAssignableTo(Class clazz) {
		return pool.isAssignableTo(clazz);
	}

	static Class cachedClass;
}
