/*
 * Wraps a producer in CachedProducer, allowing caching only for results that are CacheEnumInfo
 * instances.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.IProducer;
import edu.valtarix.global.spi.CachedProducer;

class CachedTreeNodeProducer extends CachedProducer {

	public CachedTreeNodeProducer(IProducer producer) {
		super(producer);
	}

	protected boolean isCacheable(Object obj) {
		return obj instanceof CacheEnumInfo;
	}

}
