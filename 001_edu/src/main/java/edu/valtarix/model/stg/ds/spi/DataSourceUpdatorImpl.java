/*
 * Write side of a data source: each operation maps field names, values and conditions through the
 * DataSourceMetaImpl, then hands them, with the stored updater, to the IDataProvider that does the
 * work.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.model.data.table.spi.RenamedRowSet;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSourceUpdatorImpl extends DataSourceBase implements
		IDataSourceUpdator {
	protected Object updater;

	protected IServiceContext context;

	public DataSourceUpdatorImpl(Object updater, IDataProvider dp,
			DataSourceMetaImpl dsMeta, IServiceContext context) {
		super(dp, dsMeta);
		Debug.check(updater);
		this.updater = updater;
		this.context = context;
	}

	/**
	 * A copy shares the updater, meta and context; only the provider changes.
	 */
	protected Object createThis(IDataProvider dp) {
		DataSourceUpdatorImpl du = new DataSourceUpdatorImpl(updater, dp,
				dsMeta, context);
		return du;
	}

	public IServiceContext getContext() {
		return context;
	}

	public Object add(Map info) {
		// Defaults are checked before transformIn, so the check runs on the caller's untransformed
		// map.
		dsMeta.checkDefaultValues(info);
		info = dsMeta.transformIn(info, false, updater);
		return dp.add(info, updater);
	}

	/**
	 * Each info is checked and transformed as add does it, then all go to the provider at once.
	 */
	public void addMany(Collection infos) {
		List list = new ArrayList(infos.size());
		for (Iterator it = infos.iterator(); it.hasNext();) {
			Map info = (Map) it.next();
			dsMeta.checkDefaultValues(info);
			list.add(dsMeta.transformIn(info, false, updater));
		}
		// The whole batch goes to the provider in one call; an empty collection still passes an
		// empty list.
		dp.addMany(list, updater);
	}

	public void clear() {
		dp.clear(updater);
	}

	public int remove(IQuery cond) {
		// The condition is rewritten in place, so the caller's query object changes too.
		DsImpls.transformCondition(cond, dsMeta, true);
		return dp.remove(cond, updater);
	}

	public int update(Map info, IQuery cond) {
		// Unlike add, update passes true to transformIn and skips checkDefaultValues.
		info = dsMeta.transformIn(info, true, updater);
		DsImpls.transformCondition(cond, dsMeta, true);
		return dp.update(info, cond, updater);
	}

	public IRowSet selectForUpdate(IQuery query) {
		DsImpls.transformCondition(query, dsMeta, true);
		// Field names are taken before the query runs; RenamedRowSet then shows the provider's
		// rows under these names.
		List names = DsImpls.transformFields(query, dsMeta);
		IRowSet rs = dp.selectForUpdate(query);
		return new RenamedRowSet(names, rs);
	}
}
