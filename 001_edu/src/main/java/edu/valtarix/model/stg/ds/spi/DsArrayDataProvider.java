/*
 * Sub provider that keeps one collection-valued local field as rows of its data source, matched on
 * the foreign key names. Both add and update replace the stored collection through
 * DsMappingCollection.reset, get reads it back as a single list, and remove deletes the rows that
 * match the keys.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.search.Query;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DsArrayDataProvider extends DsSubDataProvider
{
	@Override
	public void add(ITransactionMode tm, List keys, Map info, Object updater)
	{
		Debug.check(info.size() == 1);
		DsMappingCollection col = new DsMappingCollection(toMap(foreignKeyNames, keys),
				getDataSource(tm), getLocalValueName(), null);
		col.reset((Collection)info.get(getLocalValueName()), updater);
	}

	@Override
	public List get(ITransactionMode tm, List keys, List fields)
	{
		// The list is wrapped in a singleton so that buildRow puts the whole collection into the
		// one field slot.
		Debug.check(fields.size() == 1);
		List foreignNames = DpImpls.transNames(fields, localValueNames, foreignValueNames);
		List data = Query.begin().fields(foreignNames)
			.condition().eq(toMap(foreignKeyNames, keys)).end()
			.resultType("list").findOne(getDataSource(tm)).listValue();
		return Collections.singletonList(data);
	}

	@Override
	public int remove(ITransactionMode tm, List keys, Object updater)
	{
		// Returns the updater's count of removed rows.
		return getDataSource(tm).getUpdator(updater).remove(makeCond(keys));
	}

	@Override
	public int update(ITransactionMode tm, List keys, Map info, Object updater)
	{
		if(null == info || info.isEmpty())
			throw Exceptions.code("ds.CAN_err_update_null_info").param(this);
		DsMappingCollection col = new DsMappingCollection(toMap(foreignKeyNames, keys),
				getDataSource(tm), getLocalValueName(), null);
		col.reset((Collection)info.get(getLocalValueName()), updater);
		// Reports one changed record, whatever the collection size.
		return 1;
	}

}
