/*
 * Forwards each IDataSource call to the wrapped source in the inherited ds field, which the
 * one-argument constructor hands to DsTransactionSupport. Queries, commands, meta, name and
 * capability checks return exactly what the wrapped source returns. Only contextualize and
 * parameterize differ: their results are cast to IDataSource and rewrapped by createThis, so a
 * subclass's behaviour carries over to the derived source.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.IRecordProcessor;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.IPreparedQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * A data source that passes every call to the data source it wraps. The calls that give a new
 * data source give a new wrapper of it, built by createThis.
 */
public abstract class ProxyDataSource extends DsTransactionSupport implements IDataSource {
	protected ProxyDataSource() {
	}

	public ProxyDataSource(IDataSource ds) {
		super(ds);
	}

	public IDataSourceUpdator getUpdator(Object context) {
		return ds.getUpdator(context);
	}

	public Object execute(String name, Map params, IServiceContext context) {
		return ds.execute(name, params, context);
	}

	public void process(IQuery query, IRecordProcessor processor, IServiceContext context) {
		ds.process(query, processor, context);
	}

	public IDataSource getDataSource(String name, IServiceContext context) {
		return ds.getDataSource(name, context);
	}

	public IDataCollection getMapping(String name, Map config, IServiceContext context) {
		return ds.getMapping(name, config, context);
	}

	public boolean exists(IQuery query, ICancelMonitor monitor) {
		return ds.exists(query, monitor);
	}

	public Object findOne(Object rt, IQuery query, ICancelMonitor monitor) {
		return ds.findOne(rt, query, monitor);
	}

	public IPageViewer findMany(Object rt, IQuery query, ICancelMonitor monitor) {
		return ds.findMany(rt, query, monitor);
	}

	public IPreparedQuery parseQuery(Object rt, IQuery query) {
		return ds.parseQuery(rt, query);
	}

	public TreeNode getMeta() {
		return ds.getMeta();
	}

	public String getName() {
		return ds.getName();
	}

	/**
	 * Renames the wrapped source itself, so getName on the proxy and on the wrapped source agree
	 * afterwards.
	 */
	public void setName(String name) {
		ds.setName(name);
	}

	public IServiceContext getContext() {
		return ds.getContext();
	}

	public boolean isContextualizable() {
		return ds.isContextualizable();
	}

	/**
	 * The wrapped source's result must be an IDataSource or the cast throws ClassCastException;
	 * wrapping it means the caller gets a proxy, not the bare contextualized source.
	 */
	public Object contextualize(IServiceContext context) {
		return createThis((IDataSource) ds.contextualize(context));
	}

	public boolean isParameterizable() {
		return ds.isParameterizable();
	}

	/**
	 * Same cast and rewrap as contextualize, applied to the source bound to params.
	 */
	public Object parameterize(Map params) {
		return createThis((IDataSource) ds.parameterize(params));
	}

	public boolean isCacheable() {
		return ds.isCacheable();
	}
}
