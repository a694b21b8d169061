/*
 * Declares a cacheable lookup that returns a data source by name within a service context.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.cache.ICacheable;
import edu.valtarix.service.IServiceContext;

public interface IDataSourceLocator extends ICacheable {
	public IDataSource getDataSource(String name,IServiceContext context);

}
