/*
 * Declares write access to a data source, bound to the service context that getContext returns
 * instead of one passed on each call. IDataSource.getUpdator(context) supplies it, and it adds
 * transaction support. update and remove return counts.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.txn.ITransactionSupport;

import java.util.Collection;
import java.util.Map;

public interface IDataSourceUpdator extends ITransactionSupport {
	public IServiceContext getContext();
	
	public Object add(Map meta);
	public void addMany(Collection list);
	public int update(Map meta,IQuery window);
	public int remove(IQuery query);
	public void clear();
	public IRowSet selectForUpdate(IQuery window);
}
