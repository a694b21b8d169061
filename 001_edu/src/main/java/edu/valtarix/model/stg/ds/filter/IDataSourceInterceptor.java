package edu.valtarix.model.stg.ds.filter;

import edu.valtarix.search.IQuery;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * A filter laid over a data source: it narrows the queries run on it and completes the records
 * added to it.
 */
public interface IDataSourceInterceptor {
	/**
	 * Adds the conditions of this filter to query.
	 */
	public void filterQuery(IQuery query, IServiceContext context);

	/**
	 * Puts the values of this filter into a record that is added.
	 */
	public void filterRecord(Map record, IServiceContext context);
}
