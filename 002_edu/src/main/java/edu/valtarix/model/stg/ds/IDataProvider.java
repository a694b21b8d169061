/*
 * Declares a queryable, parameterizable, transactional store that may be read-only. It takes
 * writes as maps with a context, finds the records to update or remove through a query, and
 * streams query results to a record processor.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.IReadOnlySupport;
import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.search.IQueriable;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.IParameterizable;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.txn.ITransactionSupport;

import java.util.Collection;
import java.util.Map;

public interface IDataProvider extends IQueriable,IParameterizable,ITransactionSupport,IReadOnlySupport {
	public Object add(Map meta, Object context);
	public void addMany(Collection list,Object context);
	/**
	 * update and remove return int counts, where add returns an Object.
	 */
	public int update(Map meta,IQuery window,Object context);
	public int remove(IQuery query,Object context);
	public void clear(Object context);

	public void process(IQuery query,IRecordProcessor processor,IServiceContext context);

	/**
	 * Returns a row set for the records the query selects.
	 */
	public IRowSet selectForUpdate(IQuery window);
}
