package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceLocator;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * Finds data sources by the names under which they are referenced; locations maps each name to
 * its DataSourceLocation.
 */
public class DataSourceLocator implements IDataSourceLocator {
	Map locations;
	boolean cacheable;

	public DataSourceLocator(Map locations, boolean cacheable) {
		Debug.check(locations);
		this.locations = locations;
		this.cacheable = cacheable;
	}

	/**
	 * Null when no location has that name.
	 */
	public IDataSource getDataSource(String name, IServiceContext context) {
		DataSourceLocation loc = (DataSourceLocation) locations.get(name);
		if (loc == null)
			return null;
		return loc.getRefDataSource(context);
	}

	public boolean isCacheable() {
		return cacheable;
	}
}
