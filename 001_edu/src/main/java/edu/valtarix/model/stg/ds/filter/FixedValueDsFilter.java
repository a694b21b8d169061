package edu.valtarix.model.stg.ds.filter;

import edu.valtarix.global.Debug;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * Keeps a data source to the records whose field has a fixed value: queries get the condition
 * field = value, and added records get that value.
 */
public class FixedValueDsFilter implements IDataSourceInterceptor {
	String fieldName;
	Object value;

	public FixedValueDsFilter(String fieldName, Object value) {
		Debug.check(fieldName);
		this.fieldName = fieldName;
		this.value = value;
	}

	/**
	 * query must be a Query.
	 */
	public void filterQuery(IQuery query, IServiceContext context) {
		((Query) query).condition().eq(fieldName, value);
	}

	public void filterRecord(Map record, IServiceContext context) {
		record.put(fieldName, value);
	}
}
