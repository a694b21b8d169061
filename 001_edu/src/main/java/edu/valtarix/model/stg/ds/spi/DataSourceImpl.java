/*
 * A data source over one provider dp and its metadata dsMeta. Queries pass through transformQuery,
 * which rewrites conditions and fields by the metadata; the returned field names then shape the
 * result type before dp runs the query. New instances come from createDataSource, and switching
 * mode, contextualizing and getInstance all build on it.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.IDataCollection;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.IRecordProcessor;
import edu.valtarix.model.stg.ds.filter.IDataSourceInterceptor;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.IPreparedQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;

import java.util.List;
import java.util.Map;

/**
 * 
 * 不在本层进行级联移除、更新、添加等操作
 * 
 */
public class DataSourceImpl extends DataSourceBase implements IDataSource {
	protected String name;
	IServiceContext context;
	public static final IType TYPE = new DataSourceImplType();
	public DataSourceImpl(IDataProvider dp, DataSourceMetaImpl dsMeta) {
		super(dp, dsMeta);
	}
	/**
	 * Copies made through createThis keep the current metadata and go through the overridable
	 * createDataSource.
	 */
	protected final Object createThis(IDataProvider newDp) {
		return createDataSource(newDp,dsMeta);
	}
	protected DataSourceImpl createDataSource(IDataProvider newDp,
			DataSourceMetaImpl newMeta) {
		DataSourceImpl ds = new DataSourceImpl(newDp,newMeta);
		// Only the name is carried over, not the context, so contextualize sets the context
		// afterwards.
		ds.setName(this.getName());
		return ds;
	}

	protected List transformQuery(IQuery query){
		// Conditions are transformed first, then fields; the returned field names feed
		// transformResultType in the find and parse methods.
		DsImpls.transformCondition(query, dsMeta,true);
		return DsImpls.transformFields(query, dsMeta);
	}
	protected Object transformResultType(Object resultType,List fieldNames){
		return DsImpls.transformResultType(resultType,fieldNames,dsMeta);
	}
	public IDataSource getInstance() {
		IDataSource ds = this;
		// When the metadata has a filter, callers get this source wrapped in a FilterDataSource.
		IDataSourceInterceptor filter = dsMeta.getFilter();
		if (filter != null)
			ds = new FilterDataSource(ds, filter, 4, null);
		return ds;
	}
	public Object switchToMode(String mode) {
		// An unknown mode fails with an error naming it. Otherwise new metadata is built from the
		// mode node and the current metadata, and the copy shares dp and gets the same getInstance
		// wrapping.
		TreeNode modeMeta = dsMeta.getModeMeta(mode);
		if (modeMeta == null)
			throw Exceptions.code("ds.CAN_err_ds_unknown_meta").param(mode);
		DataSourceMetaImpl di = DataSourceMetaImpl.makeMeta(modeMeta, dsMeta);
		DataSourceImpl ds = createDataSource(dp, di);
		return ds.getInstance();
	}

	public Object execute(String cmd, Map args, IServiceContext context) {
		return dsMeta.execute(getTxnDb(), cmd, args);
	}
	public IDataSource getDataSource(String name, IServiceContext context) {
		// An unknown location name gives null.
		DataSourceLocation loc=dsMeta.getLocation(name);
		if(loc==null)
			return null;
		return loc.getRefDataSource(context);
	}
	public IDataCollection getMapping(String name, Map args, IServiceContext context) {
		// An unknown mapping name gives null; a known mapping whose source resolves to null is an
		// error naming both.
		DataSourceMapping ref=dsMeta.getMapping(name);
		if(ref==null)
			return null;
		IDataSource ds=ref.getRefDataSource(context);
		if(ds==null)
			throw Exceptions.code("ds.CAN_err_mapping_null_data_source").param(name).param(ref.getRefDataSourceName());
		// Inside a transaction, the mapped source is made to cooperate with dp's transaction mode.
		if(dp.getTransactionMode().isInTransaction())
			ds=(IDataSource) ds.cooperate(dp.getTransactionMode());
		return new DsMappingCollection(args, ds, ref.getKeyField(), ref.getValueFields());
	}
	public IDataSourceUpdator getUpdator(Object updater) {
		// A read-only provider gives no updator, so callers must handle null.
		if(dp.isReadOnly())
			return null;
		return new DataSourceUpdatorImpl(updater,dp,dsMeta, this.getContext());
	}
	public void process(IQuery query, IRecordProcessor processor,
			IServiceContext context) {
		transformQuery(query);
		dp.process(query, processor, context);
	}
	public boolean exists(IQuery query, ICancelMonitor monitor) {
		transformQuery(query);
		return dp.exists(query, monitor);
	}
	public IPageViewer findMany(Object resultType, IQuery query,
			ICancelMonitor monitor) {
		List names=transformQuery(query);
		resultType=transformResultType(resultType,names);
		return dp.findMany(resultType, query, monitor);
	}
	public Object findOne(Object resultType, IQuery query, ICancelMonitor monitor) {
		List names=transformQuery(query);
		// Unlike findMany, findOne requires transformQuery to return field names.
		Debug.check(names,"ds.CAN_err_null_query_fields");
		resultType=transformResultType(resultType,names);
		return dp.findOne(resultType, query, monitor);
	}
	public IPreparedQuery parseQuery(Object resultType, IQuery query) {
		List names=transformQuery(query);
		resultType=transformResultType(resultType,names);
		return dp.parseQuery(resultType, query);
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
		// The name is also set on the metadata, keeping the two in step.
		dsMeta.setDataSourceName(name);
	}
	void setContext(IServiceContext context) {
		this.context = context;
	}

	public Object contextualize(IServiceContext context) {
		// If the metadata disallows contexts, this same instance is returned; otherwise a copy
		// sharing dp and dsMeta receives the context, and this instance is left unchanged.
		if (!isContextualizable())
			return this;
		DataSourceImpl impl = createDataSource(dp,dsMeta);
		impl.setContext(context);
		return impl;
	}
	public IServiceContext getContext() {
		return context;
	}
	public boolean isContextualizable() {
		return dsMeta.isContextualizable();
	}
	public String getCurrentMode() {
		return dsMeta.getModeName();
	}
	public boolean isCacheable() {
		return dsMeta.isCacheable();
	}
}
