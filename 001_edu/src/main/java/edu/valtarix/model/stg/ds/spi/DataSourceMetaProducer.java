/*
 * Resolves a data-source name to a DataSourceMeta through the cached MetaProducer: it first maps
 * the name to a normalized resource path, then stamps the result with the name as given.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.spi.CachedProducer;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.util.XmlResUtils;

public class DataSourceMetaProducer extends CachedProducer {
	public DataSourceMetaProducer() {
		super(new MetaProducer());
	}
	public Object getInstance(String name, Object obj) {
		String path = name;
		if (!name.startsWith("classpath:")) {
			path = new StringBuffer("/_config/ds/").append(name)
					.toString();
		}
		// obj must be an IServiceContext, or this cast throws.
		path = XmlResUtils.normalizePath(path, (IServiceContext) obj);
		DataSourceMeta dsMeta = (DataSourceMeta) super.getInstance(path, obj);
		if (dsMeta == null)
			return null;
		dsMeta.setMetaName(name);
		return dsMeta;
	}
}
