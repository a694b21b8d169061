/*
 * Static helpers that let a main data provider hand parts of each record to sub data providers. On
 * writes, update and remove open a transaction on the main provider and select the matching rows
 * for update with a query that carries every sub provider's key fields. For each row they pass its
 * key values to each sub provider, then change or delete the main row, and end the transaction
 * with true only when no exception escaped. Update pairs travel as Object[]{subDp, valueMap} lists
 * built by splitForSubDp. On reads, transformVisitor narrows the query to the main fields and
 * wraps the visitor so that buildRow fills in the sub-provider columns.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.table.IRowSet;
import edu.valtarix.model.data.table.IRowVisitor;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.stg.ds.ISubDataProvider;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.service.txn.ITransactionMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DpImpls
{
	/**
	 * Reads each named column of the current row, in keyNames order.
	 */
	public static List getRowKeyValues(IRowSet rs, List keyNames)
	{
		List values = new ArrayList(keyNames.size());
		for(int i = 0, n = keyNames.size(); i < n; ++i)
		{
			Object o = rs.getObject((String)keyNames.get(i));
			values.add(o);
		}
		return values;
	}

	public static List getRowKeyValues(IRowSet rs, int[] nameIdx)
	{
		List values = new ArrayList(nameIdx.length);
		for(int i = 0, n = nameIdx.length; i < n; ++i)
		{
			Object o = rs.getObject(nameIdx[i]);
			values.add(o);
		}
		return values;
	}

	/**
	 * Returns each name's position in allNames, or null as soon as one name is absent; e.g.
	 * allNames [a,b,c] and names [c,a] give {2,0}, while names [c,d] give null.
	 */
	public static int[] getKeyIndexes(List allNames, List names)
	{
		int[] nameIdx = new int[names.size()];

		for(int i = 0, n = nameIdx.length; i < n; ++i)
		{
			int idx = allNames.indexOf(names.get(i));
			if(idx < 0)
				return null;

			nameIdx[i] = idx;
		}
		return nameIdx;
	}

	/**
	 * Works on a copy, so fields is left unchanged; each local name becomes the foreign name at
	 * the same index, e.g. fields [x], localNames [x,y], foreignNames [fx,fy] give [fx].
	 */
	public static List transNames(List fields, List localNames, List foreignNames)
	{
		List ret = new ArrayList(fields);
		for(int i = 0, n = ret.size(); i < n; ++i)
		{
			String s = (String)ret.get(i);
			int idx = localNames.indexOf(s);
			if(idx < 0)
				throw Exceptions.code("ds.CAN_err_unknown_local_name").param(s).param(localNames);
			ret.set(i, foreignNames.get(idx));
		}
		return ret;
	}

	/**
	 * Moves the matching entries out of info, so the caller's map shrinks; containsKey also moves
	 * keys mapped to null, and the result is null rather than an empty map when nothing matched.
	 */
	public static Map splitValues(Map info, List names)
	{
		Map ret = null;
		for(int i = 0, n = names.size(); i < n; ++i)
		{
			String name = (String)names.get(i);
			if(info.containsKey(name))
			{
				if(null == ret)
					ret = new HashMap(names.size());
				ret.put(name, info.remove(name));
			}
		}
		return ret;
	}

	/**
	 * Each sub provider enabled for update (or for add, when update is false) takes its value
	 * names out of info, so afterwards info holds only main-provider values; returns null if no
	 * sub provider took any value.
	 */
	public static List splitForSubDp(Map info, List subDps, boolean update)
	{
		List ret = null;
		for(int i = 0, n = subDps.size(); i < n; ++i)
		{
			ISubDataProvider subDp = (ISubDataProvider)subDps.get(i);
			if(!(update ? subDp.isForUpdate() : subDp.isForAdd()))
				continue;

			List valueNames = subDp.getLocalValueNames();
			Map values = splitValues(info, valueNames);
			if(null != values)
			{
				if(null == ret)
					ret = new ArrayList(n);
				ret.add(new Object[] { subDp, values });
			}
		}
		return ret;
	}

	/**
	 * Returns null when any key is missing or mapped to null, so a partial key list is never
	 * returned.
	 */
	public static List getKeyValues(Map info, List keyNames)
	{
		List ret = new ArrayList(keyNames.size());
		for(int i = 0, n = keyNames.size(); i < n; ++i)
		{
			String name = (String)keyNames.get(i);
			Object value = info.get(name);
			if(null == value)
				return null;
			ret.add(value);
		}
		return ret;
	}

	public static void updateSubDp(ITransactionMode tm, Map info, List subInfos, Object updater)
	{
		if(null == subInfos)
			return;

		for(int i = 0, n = subInfos.size(); i < n; ++i)
		{
			Object[] sub = (Object[])subInfos.get(i);
			ISubDataProvider subDp = (ISubDataProvider)sub[0];
			Map values = (Map)sub[1];
			List keys = getKeyValues(info, subDp.getLocalKeyNames());
			// An empty key list counts as no keys, so a sub provider without key names always
			// fails here.
			if(null == keys || keys.isEmpty())
				throw Exceptions.code("ds.CAN_err_sub_provider_no_key_values")
						.param(info).param(subDp.getLocalKeyNames());
			subDp.update(tm, keys, values, updater);
		}
	}

	/**
	 * Returns null rather than an empty list when no sub provider allows removal.
	 */
	public static List getRemoveSubDp(List subDps)
	{
		List ret = null;
		for(int i = 0, n = subDps.size(); i < n; ++i)
		{
			ISubDataProvider subDp = (ISubDataProvider)subDps.get(i);
			if(!subDp.isForRemove())
				continue;
			if(null == ret)
				ret = new ArrayList(n);
			ret.add(subDp);
		}
		return ret;
	}

	public static Set getKeyFields(List subDps)
	{
		// A set, so a key shared by several sub providers is selected only once.
		Set set = new HashSet();
		for(int i = 0, n = subDps.size(); i < n; ++i)
		{
			ISubDataProvider subDp = (ISubDataProvider)subDps.get(i);
			set.addAll(subDp.getLocalKeyNames());
		}
		return set;
	}

	/**
	 * cond is cast to IConditionQuery; the selected fields are all sub-provider keys plus
	 * exFields, when given.
	 */
	public static Query buildKeyQuery(IQuery cond, List subDps, Collection exFields)
	{
		Set keyFields = getKeyFields(subDps);
		if(null != exFields)
			keyFields.addAll(exFields);
		Query query = Query.begin().fields(keyFields)
				.condition().append((IConditionQuery)cond).end()
				.resultType("getterList");

		return query;
	}

	public static Iterator getKeyIterator(IQuery cond, List subDps, IDataProvider dp)
	{
		Query query = DpImpls.buildKeyQuery(cond, subDps, null);
		return query.findMany(dp, 10).itemIterator();
	}

	/**
	 * Null or empty info returns early, so updateRow is not called; otherwise every entry is
	 * written and updateRow runs once.
	 */
	public static void updateRs(IRowSet rs, Map info, Object updater)
	{
		if(null == info || info.isEmpty())
			return;

		for(Iterator it = info.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)it.next();
			rs.setObject((String)entry.getKey(), entry.getValue());
		}
		rs.updateRow();
	}

	public static List getRsValues(IRowSet rs, List names)
	{
		List ret = new ArrayList(names.size());
		for(int i = 0, n = names.size(); i < n; ++i)
		{
			String name = (String)names.get(i);
			Object o = rs.getObject(name);
			ret.add(o);
		}
		return ret;
	}

	public static void update(ITransactionMode tm, IRowSet rs, List subInfos, Object updater)
	{
		for(int i = 0, n = subInfos.size(); i < n; ++i)
		{
			Object[] sub = (Object[])subInfos.get(i);
			ISubDataProvider subDp = (ISubDataProvider)sub[0];
			Map values = (Map)sub[1];
			// The keys come from the current row, which the key query made sure to select.
			List keys = getRsValues(rs, subDp.getLocalKeyNames());
			subDp.update(tm, keys, values, updater);
		}
	}

	public static List getSubDpsFromInfos(List subInfos)
	{
		List ret = new ArrayList(subInfos.size());
		for(int i = 0, n = subInfos.size(); i < n; ++i)
		{
			Object[] subInfo = (Object[])subInfos.get(i);
			ret.add(subInfo[0]);
		}
		return ret;
	}

	/**
	 * subInfos must not be null, because getSubDpsFromInfos reads its size. Adding info's keys to
	 * the query makes those columns available to updateRs. For each row the sub providers are
	 * updated before the main row, the row set is closed before the transaction ends, and result
	 * stays false if anything throws.
	 */
	public static int update(IDataProvider dp, IQuery cond, Map info, List subInfos, Object updater)
	{
		int ret = 0;
		List subDps = getSubDpsFromInfos(subInfos);
		IDataProvider tmDp = (IDataProvider)dp.beginTransaction();
		boolean result = false;
		try
		{
			Query query = buildKeyQuery(cond, subDps, info.keySet());
			IRowSet rs = tmDp.selectForUpdate(query);
			try
			{
				ITransactionMode tm = tmDp.getTransactionMode();
				while(rs.next())
				{
					update(tm, rs, subInfos, updater);
					++ret;
					updateRs(rs, info, updater);
				}
			}
			finally
			{
				rs.close();
			}
			result = true;
		}
		finally
		{
			tmDp.endTransaction(result);
		}
		return ret;
	}

	/**
	 * Sub-provider data for a row is removed before the main row is deleted, and the return value
	 * counts the deleted main rows.
	 */
	public static int remove(IDataProvider dp, IQuery cond, List subDps, Object updater)
	{
		int ret = 0;
		IDataProvider tmDp = (IDataProvider)dp.beginTransaction();
		boolean result = false;
		try
		{
			Query query = buildKeyQuery(cond, subDps, null);
			IRowSet rs = tmDp.selectForUpdate(query);
			try
			{
				ITransactionMode tm = tmDp.getTransactionMode();
				while(rs.next())
				{
					remove(tm, rs, subDps, updater);
					++ret;
					rs.deleteRow();
				}
			}
			finally
			{
				rs.close();
			}
			result = true;
		}
		finally
		{
			tmDp.endTransaction(result);
		}
		return ret;
	}

	public static void remove(ITransactionMode tm, IRowSet rs, List subDps, Object updater)
	{
		for(int i = 0, n = subDps.size(); i < n; ++i)
		{
			ISubDataProvider subDp = (ISubDataProvider)subDps.get(i);
			List keys = getRowKeyValues(rs, subDp.getLocalKeyNames());
			subDp.remove(tm, keys, updater);
		}
	}

	/**
	 * Keeps subNames order; returns null when none of them is in allNames, and because each kept
	 * name is in allNames, getKeyIndexes never returns null here.
	 */
	public static NameIndex getSubIndex(List allNames, List subNames)
	{
		List names = null;
		for(int i = 0, n = subNames.size(); i < n; ++i)
		{
			String name = (String)subNames.get(i);
			if(allNames.contains(name))
			{
				if(null == names)
					names = new ArrayList();
				names.add(name);
			}
		}
		if(null == names)
			return null;
		int[] indexes = getKeyIndexes(allNames, names);
		return new NameIndex(names, indexes);
	}

	/**
	 * Main fields are what remains after every sub provider's value names are taken away, kept in
	 * allNames order; e.g. allNames [id,name,tags] with sub names [tags] give [id,name] and {0,1}.
	 */
	public static NameIndex getMainIndex(List allNames, List subIdxList)
	{
		List mainNames = new ArrayList(allNames);
		for(int i = 0, n = subIdxList.size(); i < n; ++i)
		{
			NameIndex subIdx = (NameIndex)subIdxList.get(i);
			mainNames.removeAll(subIdx.names);
		}

		if(mainNames.isEmpty())
			throw Exceptions.code("ds.CAN_err_data_provider_no_main_fields").param(allNames);
		int[] mainIdx = getKeyIndexes(allNames, mainNames);
		return new NameIndex(mainNames, mainIdx);
	}

	/**
	 * Only get-enabled sub providers whose value names overlap allNames count, and their key names
	 * must all be in allNames. subIdxList and subGetDps stay parallel, and null means no sub
	 * provider applies.
	 */
	public static DpIdxInfo makeIdxInfo(List allNames, List subDps)
	{
		List subIdxList = null;
		List subGetDps = null;
		for(int i = 0, n = subDps.size(); i < n; ++i)
		{
			ISubDataProvider subDp = (ISubDataProvider)subDps.get(i);
			if(!subDp.isForGet())
				continue;
			NameIndex idx = getSubIndex(allNames, subDp.getLocalValueNames());
			if(null != idx)
			{
				if(null == subIdxList)
				{
					subIdxList = new ArrayList(n);
					subGetDps = new ArrayList(n);
				}
				if(!allNames.containsAll(subDp.getLocalKeyNames()))
					throw Exceptions.code("ds.CAN_err_data_provider_get_no_sub_keys")
							.param(subDp.getLocalKeyNames()).param(allNames);
				subIdxList.add(idx);
				subGetDps.add(subDp);
			}
		}
		if(null == subIdxList)
			return null;

		NameIndex mainIdx = getMainIndex(allNames, subIdxList);
		return new DpIdxInfo(allNames, mainIdx, subIdxList, subGetDps);
	}

	/**
	 * The i-th value goes to slot idxList[i]; a null sub leaves data untouched.
	 */
	public static void setValues(List data, int[] idxList, List sub)
	{
		if(null == sub)
			return;
		for(int i = 0, n = sub.size(); i < n; ++i)
			data.set(idxList[i], sub.get(i));
	}

	public static List getValues(List data, int[] idxList)
	{
		List ret = new ArrayList(idxList.length);
		for(int i = 0, n = idxList.length; i < n; ++i)
			ret.add(data.get(idxList[i]));
		return ret;
	}

	public static List buildRow(ITransactionMode tm, DpIdxInfo idxInfo, List data)
	{
		// A slot that neither the main data nor a sub provider fills stays null.
		List row = new ArrayList(Collections.nCopies(idxInfo.allNames.size(), null));
		// data arrives in mainIdx.names order, the field order the query was narrowed to.
		setValues(row, idxInfo.mainIdx.indexes, data);

		List subDps = idxInfo.subDps;
		for(int i = 0, n = subDps.size(); i < n; ++i)
		{
			ISubDataProvider subDp = (ISubDataProvider)subDps.get(i);
			NameIndex idx = (NameIndex)idxInfo.subIdxList.get(i);
			// key indexes refer to allNames, so read the keys from the full row
			int[] keyIdx = getKeyIndexes(idxInfo.allNames, subDp.getLocalKeyNames());
			// The keys are read from slots already filled by the main data or by earlier sub
			// providers in the list.
			List keys = getValues(row, keyIdx);
			List subData = subDp.get(tm, keys, idx.names);
			setValues(row, idx.indexes, subData);
		}
		return row;
	}

	/**
	 * Changes the query's fields in place, so it must run before the query executes; when no sub
	 * provider applies, the visitor and the query are left as they are. A result type that is not
	 * an IRowVisitor is cast to ITableVisitor.
	 */
	public static Object transformVisitor(Object resultType, IQuery query, ITransactionMode tm, List subDps)
	{
		Query q = (Query)query;
		final List allNames = q.getFields();
		final DpIdxInfo idxInfo = makeIdxInfo(allNames, subDps);
		if(null == idxInfo)
			return resultType;

		q.setFields(idxInfo.mainIdx.names);
		if(resultType instanceof IRowVisitor)
			resultType = new SubDpRowVisitor((IRowVisitor)resultType, idxInfo, tm);
		else
			resultType = new SubDpTableVisitor((ITableVisitor)resultType, idxInfo, tm);
		return resultType;
	}
}
