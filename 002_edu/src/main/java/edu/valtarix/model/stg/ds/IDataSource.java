/*
 * Declares a named, cached, queryable data source with metadata and transactions. Writes go
 * through an IDataSourceUpdator obtained with getUpdator(context), and named operations run
 * through execute with a parameter map. It also gives nested data sources and collection mappings
 * by name.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.cache.ICacheable;
import edu.valtarix.global.IHaveName;
import edu.valtarix.global.odb7559;
import edu.valtarix.model.data.IHaveMeta;
import edu.valtarix.model.stg.IRepository;
import edu.valtarix.search.IQueriable;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.IContextualizable;
import edu.valtarix.service.IParameterizable;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.txn.ITransactionSupport;

import java.util.Map;

public interface IDataSource extends IQueriable,IHaveMeta,IRepository,ITransactionSupport,IHaveName,IContextualizable,IParameterizable,odb7559,ICacheable {
	/**
	 * The three flag values 1, 2 and 4 are distinct powers of two, each in its own bit, so OR-ing
	 * two of them keeps both; for example 1|4 gives 5.
	 */
	public final static int FLAG_FILTER_ALL_MODE = 1;
	public final static int FLAG_USE_THREAD_CONTEXT = 2;
	public final static int FLAG_CONTEXTUALIZABLE = 4;

	public IDataSourceUpdator getUpdator(Object context);
	public Object execute(String name, Map params, IServiceContext context);
	/**
	 * Passes each record the query yields to the processor, which gets the transaction mode and
	 * returns a map.
	 */
	public void process(IQuery query,IRecordProcessor processor,IServiceContext context);
	public IDataSource getDataSource(String name, IServiceContext context);

	/**
	 * Returns an IDataCollection view built from a name string and a config map.
	 */
	public IDataCollection getMapping(String string, Map config, IServiceContext context);
}
