/*
 * A data provider that fronts a main provider dp and a non-empty list of sub-providers. add and
 * update ask DpImpls to split off fields belonging to sub-providers, and fall back to plain dp
 * calls when nothing is split. Reads go to dp after DpImpls rewrites the result type against the
 * sub-providers.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.IRecordProcessor;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IPreparedQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComposeDataProvider extends DpTransactionSupport implements IDataProvider{
	List subDps;
	public ComposeDataProvider(IDataProvider dp, List subDps)
	{
		super(dp);
		// A null or empty sub-provider list fails the debug check.
		Debug.check(subDps!=null&&!subDps.isEmpty());
		this.subDps=subDps;
		
	}

	@Override
	protected Object createThis(IDataProvider dp) {
		// The new instance shares this sub-provider list rather than a copy.
		return new ComposeDataProvider(dp,subDps);
	}

	public void addMany(Collection infos, Object creater) {
		// All adds run on one transactional provider; if any add throws, result stays false and
		// endTransaction receives false.
		IDataProvider tmDp = (IDataProvider) this.beginTransaction();
		boolean result = false;
		try {
			for (Iterator it = infos.iterator(); it.hasNext();)
				tmDp.add((Map) it.next(), creater);
			result = true;
		} finally {
			tmDp.endTransaction(result);
		}
	}

	public void clear(Object updater) {
		dp.clear(updater);
	}

	/**
	 * Always throws; parseQuery behaves the same way.
	 */
	public void process(IQuery query, IRecordProcessor processor,
			IServiceContext context) {
		throw Exceptions.notAllowed();
	}
	
	public int remove(IQuery cond, Object updater) {
		// If no sub-provider takes part in removal, dp removes alone; otherwise DpImpls.remove
		// handles dp together with the sub-providers.
		List removeDps=DpImpls.getRemoveSubDp(subDps);
		if(removeDps==null)
			return dp.remove(cond, updater);
		return DpImpls.remove(dp,cond, subDps, updater);
	}

	public IRowSet selectForUpdate(IQuery query) {
		return dp.selectForUpdate(query);
	}

	public Object add(Map info, Object updater) {
		// A null split result sends the record to dp unchanged.
		List subInfos=DpImpls.splitForSubDp(info, subDps,false);
		if (subInfos == null)
			return dp.add(info, updater);
		// If info is empty at this point, no main record can be added, and the call fails with an
		// error carrying info.
		if (info.isEmpty())
			throw Exceptions.code("ds.CAN_err_add_no_main_provider_fields")
					.param(info);
		IDataProvider tmDp = (IDataProvider) dp.beginTransaction();
		boolean result = false;
		try {
			// The main add runs first, then the sub records are written under the same transaction
			// mode; result turns true only when both succeed.
			Object id = tmDp.add(info, updater);
			DpImpls.updateSubDp(tmDp.getTransactionMode(), info, subInfos,
					updater);
			result = true;
			return id;
		} finally {
			tmDp.endTransaction(result);
		}
	}

	public int update(Map info, IQuery cond, Object updater) {
		List subInfos = DpImpls.splitForSubDp(info, subDps,true);
		if (subInfos == null)
			return dp.update(info, cond, updater);
		return DpImpls.update(dp,cond,info, subInfos, updater);
	}


	public boolean exists(IQuery cond, ICancelMonitor monitor) {
		return dp.exists(cond,monitor);
	}
	public IPageViewer findMany(Object resultType, IQuery query,
			ICancelMonitor monitor) {
		// The result type is rewritten using the sub-providers and dp's current transaction mode
		// before dp runs the query; findOne does the same.
		resultType = DpImpls.transformVisitor(resultType,query,dp.getTransactionMode(),subDps);
		return dp.findMany(resultType, query, monitor);
	}


	public Object findOne(Object resultType, IQuery query,
			ICancelMonitor monitor) {
		resultType = DpImpls.transformVisitor(resultType,query,dp.getTransactionMode(),subDps);
		return dp.findOne(resultType, query, monitor);
	}
	public IPreparedQuery parseQuery(Object resultType, IQuery query) {
		throw Exceptions.notAllowed();
	}
	public boolean isReadOnly() {
		return dp.isReadOnly();
	}
}
