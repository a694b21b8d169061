package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.service.IServiceContext;

/**
 * A reference from a data source to another data source, known by its name.
 */
public class DataSourceLocation {
	String refDataSourceName;

	public DataSourceLocation(String refDataSourceName) {
		Debug.check(refDataSourceName);
		this.refDataSourceName = refDataSourceName;
	}

	public String getRefDataSourceName() {
		return refDataSourceName;
	}

	/**
	 * Loads the referenced data source in context; null when there is none of that name.
	 */
	public IDataSource getRefDataSource(IServiceContext context) {
		return DataSourceLoader.loadDataSource(refDataSourceName, context);
	}
}
