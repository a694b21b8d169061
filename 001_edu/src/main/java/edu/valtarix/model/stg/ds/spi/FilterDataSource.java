package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.ds.IRecordProcessor;
import edu.valtarix.model.stg.ds.filter.IDataSourceInterceptor;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IPreparedQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A data source seen through a filter: every query gets the filter's conditions and every added
 * record the filter's values, so only the filtered records are read and written. flags takes the
 * IDataSource.FLAG_ values.
 */
public class FilterDataSource extends ProxyDataSource {
	IDataSourceInterceptor filter;
	int flags;
	IServiceContext context;

	public FilterDataSource(IDataSource ds, IDataSourceInterceptor filter, int flags,
			IServiceContext context) {
		super(ds);
		Debug.check(ds);
		Debug.check(filter);
		this.filter = filter;
		this.flags = flags;
		this.context = context;
	}

	protected Object createThis(IDataSource dsArg) {
		return new FilterDataSource(dsArg, filter, flags, context);
	}

	/**
	 * The context given to the filter: the one of this source, else the thread's one with
	 * FLAG_USE_THREAD_CONTEXT, else the one of the wrapped source.
	 */
	public IServiceContext getContext() {
		if (context != null)
			return context;
		if ((flags & FLAG_USE_THREAD_CONTEXT) != 0)
			return ThreadServiceContext.getCurrentContext();
		return ds.getContext();
	}

	public boolean isContextualizable() {
		if ((flags & FLAG_CONTEXTUALIZABLE) != 0)
			return true;
		return ds.isContextualizable();
	}

	/**
	 * With FLAG_CONTEXTUALIZABLE the filter itself takes the new context; otherwise the wrapped
	 * source does.
	 */
	public Object contextualize(IServiceContext context) {
		if ((flags & FLAG_CONTEXTUALIZABLE) != 0)
			return new FilterDataSource(ds, filter, flags, context);
		return super.contextualize(context);
	}

	IQuery filter(IQuery query) {
		if (query == null)
			query = new Query();
		filter.filterQuery(query, getContext());
		return query;
	}

	public boolean exists(IQuery query, ICancelMonitor monitor) {
		return ds.exists(filter(query), monitor);
	}

	public Object findOne(Object rt, IQuery query, ICancelMonitor monitor) {
		return ds.findOne(rt, filter(query), monitor);
	}

	public IPageViewer findMany(Object rt, IQuery query, ICancelMonitor monitor) {
		return ds.findMany(rt, filter(query), monitor);
	}

	public IPreparedQuery parseQuery(Object rt, IQuery query) {
		return ds.parseQuery(rt, filter(query));
	}

	public void process(IQuery query, IRecordProcessor processor, IServiceContext context) {
		ds.process(filter(query), processor, context);
	}

	/**
	 * Null when the wrapped source gives no updator.
	 */
	public IDataSourceUpdator getUpdator(Object updater) {
		IDataSourceUpdator updator = ds.getUpdator(updater);
		if (updator == null)
			return null;
		return new FilterUpdator(updator);
	}

	/**
	 * Writes through the updator of the wrapped source, inside the filter.
	 */
	class FilterUpdator implements IDataSourceUpdator {
		IDataSourceUpdator updator;

		FilterUpdator(IDataSourceUpdator updator) {
			this.updator = updator;
		}

		public IServiceContext getContext() {
			return updator.getContext();
		}

		public Object add(Map meta) {
			Map record = new HashMap(meta);
			filter.filterRecord(record, FilterDataSource.this.getContext());
			return updator.add(record);
		}

		public void addMany(Collection list) {
			for (Iterator it = list.iterator(); it.hasNext();)
				add((Map) it.next());
		}

		public int update(Map meta, IQuery window) {
			return updator.update(meta, filter(window));
		}

		public int remove(IQuery query) {
			return updator.remove(filter(query));
		}

		/**
		 * Removes the records inside the filter only.
		 */
		public void clear() {
			updator.remove(filter(null));
		}

		public IRowSet selectForUpdate(IQuery window) {
			return updator.selectForUpdate(filter(window));
		}

		public boolean supportTransaction() {
			return updator.supportTransaction();
		}

		public ITransactionMode getTransactionMode() {
			return updator.getTransactionMode();
		}

		public Object beginTransaction() {
			return new FilterUpdator((IDataSourceUpdator) updator.beginTransaction());
		}

		public void endTransaction(boolean success) {
			updator.endTransaction(success);
		}

		public Object cooperate(ITransactionMode mode) {
			return new FilterUpdator((IDataSourceUpdator) updator.cooperate(mode));
		}
	}
}
