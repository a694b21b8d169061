/*
 * Puts a cache in front of another producer, keyed by object name. A cache miss asks the producer
 * and may store the result; later hits return the stored object without calling the producer
 * again. cacheNull and cacheSpecial decide which results are kept, and setCacheImpl can swap the
 * default SimpleCache for another cache, which drops everything cached so far.
 */
package edu.valtarix.global.spi;

import edu.valtarix.cache.ICache;
import edu.valtarix.cache.spi.SimpleCache;
import edu.valtarix.cache.util.odb10874;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.data.odb5620;

public class CachedProducer implements IProducer, odb5620 {
	protected IProducer factory;
	protected ICache cache;
	protected boolean cacheNull;
	protected boolean cacheSpecial;

	public CachedProducer(IProducer factory) {
		this.cache = new SimpleCache();
		this.cacheNull = false;
		this.cacheSpecial = true;
		Debug.check(factory);
		this.factory = factory;
	}

	public void setCacheImpl(ICache cache) {
		Debug.check(cache);
		this.cache = cache;
	}

	public void removeItem(Object objectName) {
		cache.removeItem(objectName);
	}

	public Object remove(Object objectName) {
		return cache.remove(objectName);
	}

	public void clear() {
		cache.clear();
	}
	
	public boolean isCacheNull() {
		return cacheNull;
	}

	public boolean isCacheSpecial() {
		return cacheSpecial;
	}

	public void setCacheNull(boolean cacheNull) {
		this.cacheNull = cacheNull;
	}

	public void setCacheSpecial(boolean cacheSpecial) {
		this.cacheSpecial = cacheSpecial;
	}

	/**
	 * Sentinel stored in place of a null result, so that a cached miss can be told apart from a
	 * cache miss.
	 */
	static Object NULL = new Object();

	public Object getInstance(String objectName, Object args) {
		// A stored NULL sentinel returns null at once without asking the producer again.
		Object theObject = cache.get(objectName);
		if (theObject == NULL)
			return null;
		if (theObject != null)
			return theObject;

		theObject = factory.getInstance(objectName, args);
		if (theObject == null) {
			// Null results are cached only when cacheNull is on, which it is not by default, so by
			// default a missing object is looked up again on every call.
			if (cacheNull) { 
				cache.set(objectName,  NULL);
			}
			return null;
		}
		// With cacheSpecial off every non-null result is cached; with it on (the default) only
		// objects that odb10874.isCacheable accepts.
		if (cacheSpecial == false || isCacheable(theObject)) {
			cache.set(objectName, theObject);
		}
		return theObject;
	}

	protected boolean isCacheable(Object theObject) {
		return odb10874.isCacheable(theObject);
	}
}
