/*
 * Static helpers that find a data source by name and run reads, writes and raw SQL against it.
 * Most operations come in pairs: the by-name overload resolves the source through getDataSource,
 * which throws rather than returning null, then delegates to the IDataSource overload. Reads use
 * DataSourceMeta to get the primary key field and the listable, viewable, addable or updatable
 * field names, build a Query from fields, condition and result type, and finish with findOne or
 * findMany. Writes get an updator keyed by the user id in the IUserServiceContext; add and update
 * can join a caller's ITransactionMode through cooperate, while changeMany opens and ends its own
 * transaction. Raw SQL helpers read the engine name from the data source's provider metadata.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;
import edu.valtarix.model.stg.spi.TableDataImpls;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.SqlGetterPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.user.IUserContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DsUtils {
	/**
	 * Attribute value a field must carry to be picked by getSpecialFieldsByPkValue.
	 */
	public final static String TRUE_VALUE = "true";

	/**
	 * Reads the table name from the provider/table node of the data source metadata, as a stripped
	 * string.
	 */
	public static String getDbTableName(IDataSource ds) {
		TreeNode meta = ds.getMeta();
		return meta.child("provider").child("table").stripedStringValue();
	}

	/**
	 * Converts a null from the loader into a coded exception carrying dsName, so callers of this
	 * method never receive null.
	 */
	public static IDataSource getDataSource(String dsName, IServiceContext context) {
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, context);
		if (ds == null) {
			throw Exceptions.code("ds.CAN_err_missing_data_source").param(dsName);
		}
		return ds;
	}

	/**
	 * Same lookup and null check as the service-context overload, but loads through the user
	 * context.
	 */
	public static IDataSource getDataSource(String dsName, IUserContext userContext) {
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, userContext);
		if (ds == null) {
			throw Exceptions.code("ds.CAN_err_missing_data_source").param(dsName);
		}
		return ds;
	}

	/**
	 * 取对应 user context 的updator
	 * 
	 * @param dsName
	 *            数据源名
	 * @param context
	 *            包含 user 信息的上下文
	 * @return
	 */
	public static IDataSourceUpdator getUpdator(String dsName, IUserServiceContext context) {
		// The data source is loaded with the same context whose user id keys the updator.
		IDataSource ds = getDataSource(dsName, context);
		return ds.getUpdator(context.getUserContext().getUserId());
	}

	/**
	 * Always generates the id through the "default" transaction mode, whatever engine a data
	 * source uses.
	 */
	public static String generateId(String tableName) {
		TransactionMode db = new TransactionMode("default");
		return db.generateId(tableName);
	}

	public static boolean exists(IDataSource ds, IQuery cond, IServiceContext context) {
		// Delegates to the data source's own existence check, passing null as its second argument.
		return ds.exists(cond, null);
	}

	public static boolean exists(String dsName, IQuery cond, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return exists(ds, cond, context);
	}

	public static boolean exists(IDataSource ds, String condStr, IServiceContext context) {
		// condStr is appended as raw condition text to a fresh query, so it must already be valid
		// condition syntax.
		Query cond = Query.begin().condition().append(condStr).end();
		return exists(ds, cond, context);
	}

	public static boolean exists(String dsName, String condStr, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return exists(ds, condStr, context);
	}

	public static boolean existsPk(IDataSource ds, Object pkValue, IServiceContext context) {
		// Builds an equality test on the primary key field named in the metadata, e.g. pkField
		// "ID" and pkValue 5 check for a row with ID = 5.
		DataSourceMeta dsMeta = DataSourceMeta.make(ds);
		String pkField = dsMeta.getPkField();
		return exists(ds, Condition.eq(pkField, pkValue), context);
	}

	public static boolean existsPk(String dsName, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return existsPk(ds, pkValue, context);
	}

	/**
	 * 通过PK 取 table 中所有 listable 的字段
	 * 
	 * @param ds
	 * @param pkValue
	 * @param context
	 * @return
	 */
	public static List getListableFields(IDataSource ds, Object pkValue, IServiceContext context) {
		// Reads one row matched by primary key, restricted to the fields the metadata marks as
		// listable; the "getterList" result is returned as a list of values.
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		Query query = Query.begin().fields(dsMeta.getListableFieldNames()).condition().eq(dsMeta.getPkField(), pkValue).end().resultType("getterList");
		return query.findOne(ds).listValue();

	}

	/**
	 * By-name form of the listable lookup above.
	 */
	public static List getListableFields(String dsName, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getListableFields(ds, pkValue, context);
	}

	/**
	 * 通过PK 取 table 中所有 viewable 的字段
	 * 
	 * @param ds
	 * @param pkValue
	 * @param context
	 * @return
	 */
	public static List getViewableFields(IDataSource ds, Object pkValue, IServiceContext context) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Same single-row primary key lookup as the listable variant, but restricted to viewable
		// fields.
		Query query = Query.begin().fields(dsMeta.getViewableFieldNames()).condition().eq(dsMeta.getPkField(), pkValue).end().resultType("getterList");
		return query.findOne(ds).listValue();
	}

	public static List getViewableFields(String dsName, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getViewableFields(ds, pkValue, context);
	}

	/**
	 * 通过PK 取 table 中所有 attrName 为 TrueValue 的字段
	 * 
	 * @param ds
	 * @param attrName
	 * @param pkValue
	 * @param context
	 * @return
	 */
	public static List getSpecialFieldsByPkValue(IDataSource ds, String attrName, Object pkValue, IServiceContext context) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Selects fields whose attrName attribute equals TRUE_VALUE; e.g. attrName "searchable"
		// keeps only fields whose searchable attribute is "true".
		Query query = Query.begin().fields(dsMeta.getFieldNamesByAttribute(attrName, TRUE_VALUE)).condition().eq(dsMeta.getPkField(), pkValue).end().resultType("getterList");
		return query.findOne(ds).listValue();
	}

	public static List getSpecialFieldsByPkValue(String dsName, String attrName, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getSpecialFieldsByPkValue(ds, attrName, pkValue, context);
	}

	/**
	 * 通过PK 取 table 中所有 fieldNames 数组中包含的字段值
	 * 
	 * @param ds
	 * @param fieldNames
	 *            字段数组
	 * @param pkValue
	 * @param context
	 * @return
	 */
	public static List getFieldsByPkValue(IDataSource ds, String[] fieldNames, Object pkValue, IServiceContext context) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Field names come straight from the caller and are not checked against the metadata.
		Query query = Query.begin().fields(fieldNames).condition().eq(dsMeta.getPkField(), pkValue).end().resultType("getterList");
		return query.findOne(ds).listValue();
	}

	public static List getFieldsByPkValue(String dsName, String[] fieldNames, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getFieldsByPkValue(ds, fieldNames, pkValue, context);
	}

	/**
	 * 请参照 上面的 getFieldsByPkValue(). 本函数唯一不同的地方在于fieldNames参数的类型不同.
	 * 
	 * @param ds
	 * @param fieldNames
	 *            字段List
	 * @param pkValue
	 * @param context
	 * @return
	 */
	public static List getFieldsByPkValue(IDataSource ds, List fieldNames, Object pkValue, IServiceContext context) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Same lookup as the array overload, with the field names given as a List.
		Query query = Query.begin().fields(fieldNames).condition().eq(dsMeta.getPkField(), pkValue).end().resultType("getterList");
		return query.findOne(ds).listValue();
	}

	public static List getFieldsByPkValue(String dsName, List fieldNames, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getFieldsByPkValue(ds, fieldNames, pkValue, context);
	}

	public static IVariant getFieldByPkValue(IDataSource ds, String fldName, Object pkValue) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Result type "object" makes the returned IVariant hold the single field's value rather
		// than a list.
		Query query = Query.begin().field(fldName).condition().eq(dsMeta.getPkField(), pkValue).end().resultType("object");
		return query.findOne(ds);
	}

	public static IVariant getFieldByPkValue(String dsName, String fldName, Object pkValue, IServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getFieldByPkValue(ds, fldName, pkValue);
	}

	public static String getPkValueByField(IDataSource ds, String fldName, Object fldValue) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Reverse lookup: finds the primary key of the row where fldName equals fldValue and
		// returns it as a string.
		return Query.begin().field(dsMeta.getPkField()).condition().eq(fldName, fldValue).end().resultType("string").findOne(ds).stringValue();
	}

	public static String getPkValueByField(String dsName, String fldName, Object fldValue, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getPkValueByField(ds, fldName, fldValue);
	}

	public static String getPkValueByCond(IDataSource ds, IConditionQuery cond) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// Same as getPkValueByField but with any condition; addOrUpdate(ds, cond, info, context)
		// treats a null result as "no such row".
		return Query.begin().field(dsMeta.getPkField()).condition().append(cond).end().resultType("string").findOne(ds).stringValue();
	}

	public static Pager queryListableFields(IDataSource ds, Query cond, IServiceContext context, int pageSize) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// The caller's condition is appended to a query over listable fields, and findMany pages
		// the matches by pageSize.
		return Query.begin().fields(dsMeta.getListableFieldNames()).condition().append(cond).end().resultType("getterList").findMany(ds, pageSize);
	}

	public static Pager queryListableFields(String dsName, Query cond, IServiceContext context, int pageSize) {
		IDataSource ds = getDataSource(dsName, context);
		return queryListableFields(ds, cond, context, pageSize);
	}

	/**
	 * 返回指定字段
	 * 
	 * @param ds
	 * @param fieldNames
	 *            指定字段
	 * @param context
	 * @param pageSize
	 * @return
	 */
	public static Pager getFieldsAll(IDataSource ds, List fieldNames, IServiceContext context, int pageSize) {
		// No condition is added, so every record of the data source is paged.
		Query query = Query.begin().fields(fieldNames).end().resultType("getterList");
		return query.findMany(ds, pageSize);
	}

	public static Pager getFieldsAll(String dsName, List fieldNames, IServiceContext context, int pageSize) {
		IDataSource ds = getDataSource(dsName, context);
		return getFieldsAll(ds, fieldNames, context, pageSize);
	}

	/**
	 * 根据 field 和 field value 返回所有符合条件的记录（如果有的话）的指定字段
	 * 
	 * @param ds
	 * @param fieldNames
	 *            所有返回字段列表
	 * @param fieldName
	 *            where 子句中的等号左边的字段
	 * @param fieldValue
	 *            where 子句中的等号右边的值
	 * @param context
	 * @param pageSize
	 * @return
	 */
	public static Pager getFieldsByEq(IDataSource ds, List fieldNames, String fieldName, Object fieldValue, IServiceContext context, int pageSize) {
		// Both sides of the equality are checked first, so a null name or value fails with a coded
		// exception before any query is built.
		if (fieldName == null) {
			throw Exceptions.code("ds.ADUN_err_wrong_fieldName");
		}
		if (fieldValue == null) {
			throw Exceptions.code("ds.ADUN_err_wrong_fieldValue");
		}
		Query queryList = Query.begin().fields(fieldNames).condition().eq(fieldName, fieldValue).end().resultType("getterList");
		return queryList.findMany(ds, pageSize);
	}

	/**
	 * 返回两个指定字段的键值构成的Map
	 * 
	 * @param ds
	 * @param fieldNames
	 *            指定字段, 必须有且仅有两个
	 * @return
	 */
	public static Map getTwoFieldsMapValue(IDataSource ds, List fieldNames) {
		// Only a non-null list of exactly two names is queried; any other size, including null,
		// raises a coded exception.
		if (fieldNames != null && fieldNames.size() == 2) {
			return Query.begin().fields(fieldNames).end().findOne(ds).mapValue();
		}
		else {
			throw Exceptions.code("ds.ADUN_err_para_para_not_two_fields");
		}
	}

	/**
	 * 
	 * @param ds
	 * @param fieldNames
	 *            指定字段
	 * @param condition
	 *            指定查询条件
	 * @param orderby
	 *            指定排序
	 * @param pageSize
	 *            指定分页大小
	 * @return
	 */
	public static Pager searchAndOrder(IDataSource ds, List fieldNames, String condition, String orderby, int pageSize) {
		// Condition and order-by text are raw strings appended only when non-null, so passing null
		// for both pages every record in default order.
		Query queryList = Query.begin().fields(fieldNames).end().resultType("getterList");
		if (condition != null) {
			queryList.condition().append(condition);
		}
		if (orderby != null) {
			queryList.orderby().append(orderby);
		}
		return queryList.findMany(ds, pageSize);
	}

	/**
	 * pk 值为空的记录做添加(toDelete 标记为 true 的跳过), 否则做更新; toDelete 标记为 true 且 pk 值不为空的记录最后一并删除.
	 * 
	 * @param ds
	 * @param pkValues
	 *            Pk值数组
	 * @param single
	 *            单个字段set值
	 * @param multi
	 *            非单一字段数组
	 * @param toDelete
	 *            删除标记
	 * @param context
	 */
	public static void changeMany(IDataSource ds, String[] pkValues, Map single, Map multi, boolean[] toDelete, IUserServiceContext context) {

		// An empty or null pkValues returns before any updator or transaction is created.
		if (pkValues == null || pkValues.length <= 0) {
			return;
		}

		// toDelete, when given, must line up one-to-one with pkValues.
		Debug.check(toDelete == null || pkValues.length == toDelete.length);

		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		String pkField = dsMeta.getPkField();

		List deletes = new ArrayList();
		Map data = new HashMap();
		// Every add, update and delete below goes through this one transactional updator, so they
		// commit or roll back together.
		IDataSourceUpdator du = (IDataSourceUpdator) ds.getUpdator(context.getUserContext().getUserId()).beginTransaction();
		// Stays false unless the loop and the batch delete finish, so an exception ends the
		// transaction with false.
		boolean result = false;
		try {
			for (int i = 0, n = pkValues.length; i < n; i++) {
				// The same map is reused for every row, so it must be emptied before each row is
				// built.
				data.clear();
				String pkValue = pkValues[i];
				// A null or empty primary key means the row is new.
				boolean exists = pkValue != null && pkValue.length() > 0;
				if (exists) // pk 存在, 说明是更新或删除
				{
					// A flagged existing row is still updated in this pass; its removal happens in
					// the batch delete after the loop.
					if (toDelete != null && toDelete[i]) {
						deletes.add(pkValue);
					}
					// process multi flds
					Iterator it = multi.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						String key = (String) entry.getKey();
						// Each multi entry maps a field name to an array indexed like pkValues;
						// e.g. pkValues ["7", ""] and multi {"name": ["a", "b"]} update row 7 with
						// name "a" and add a new row with name "b".
						Object[] values = (Object[]) entry.getValue();
						if (values != null) {
							data.put(key, values[i]);
						}
					}
					// Dropping the key field keeps an array value for it from being written into
					// the row's own key.
					data.remove(pkField);
					// single is applied only to new rows; updates carry the multi values alone.
					du.update(data, Condition.pk(pkField, pkValue));
				}
				else { // pk 不存在的情况, 需要过滤掉toDelete为true的记录
					if (toDelete == null || !toDelete[i]) {
						// process multi flds
						Iterator it = multi.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry entry = (Map.Entry) it.next();
							String key = (String) entry.getKey();
							Object[] values = (Object[]) entry.getValue();
							// A null value array leaves that field out of the new row.
							if (values != null) {
								data.put(key, values[i]);
							}
						}
						data.remove(pkField);
						if (single != null) {
							data.putAll(single); // single 值会覆盖 multi 的值
						}
						// The new row is built from multi values, then overlaid with single.
						du.add(data);
					}
				}
			}
			// Deletes are collected and run once as an IN condition on the key field.
			if (deletes.size() > 0) {
				du.remove(Condition.in(pkField, deletes));
			}
			result = true;
		}
		finally {
			// Commits or rolls back depending on result, whether the body returned or threw.
			du.endTransaction(result);
		}
	}

	/**
	 * 添加或更新:支持通过可唯一标识的其他字段值来判断进行添加还是更新
	 * 
	 * @param ds
	 * @param cond
	 *            :条件:一般通过唯一一列就可以
	 * @param info
	 *            :除cond外其他的内容
	 * @param context
	 * @return pkValue
	 */
	public static String addOrUpdate(IDataSource ds, Map cond, Map info, IUserServiceContext context) {

		// Condition.eq turns the cond map into an equality condition used to find an existing
		// row's key.
		String pkValue = getPkValueByCond(ds, Condition.eq(cond));

		if (pkValue == null) {
			// The identifying values are merged into info so the new row carries them; this
			// changes the caller's map.
			info.putAll(cond);
			// add also trims info to addable fields, further changing the caller's map.
			return add(ds, info, context);
		}
		else {
			// With a null transaction mode the update runs through its own updator; its row count
			// is not returned.
			update(null, ds, info, pkValue, context);
		}
		return pkValue;
	}

	/**
	 * definition @see addOrUpdate
	 * 
	 * @param dsName
	 * @param cond
	 * @param info
	 * @param context
	 * @return
	 */
	public static String addOrUpdate(String dsName, Map cond, Map info, IUserServiceContext context) {
		// By-name form; see the IDataSource overload for the add-or-update rules.
		IDataSource ds = getDataSource(dsName, context);
		return addOrUpdate(ds, cond, info, context);
	}

	/**
	 *使用query返回所有记录
	 * 
	 * @param ds
	 * @param query
	 * @return
	 */
	public static List getAll(IDataSource ds, Query query) {
		// Sets the result type on the caller's query, so that Query object keeps
		// "getterListMatrix" afterwards.
		return query.resultType("getterListMatrix").findOne(ds).listValue();
	}

	public static List getAll(String dsName, Query query, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return getAll(ds, query);
	}

	/**
	 * 添加或更新,根据通过PK值来进行判断是添加还是更新
	 * 
	 * @param ds
	 * @param context
	 * @return
	 */
	public static Object addOrUpdate(IDataSource ds, Map info, IUserServiceContext context) {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		String pkField = dsMeta.getPkField();
		// The choice between add and update depends on whether info holds a primary key value and
		// whether a row with that key exists.
		Object pkValue = info.get(pkField);
		if (pkValue != null) {
			// The cast selects the ICancelMonitor overload for the null monitor.
			boolean b = ds.exists(Condition.pk(pkField, pkValue), (ICancelMonitor) null);
			if (!b) {
				// A key that is given but not found is passed on to add, which keeps it only if
				// the key field is addable.
				return add(null, ds, info, context);
			}
			else {
				// The key is taken out of info before the update, changing the caller's map.
				info.remove(pkField);
				update(null, ds, info, pkValue, context);
				return pkValue;
			}
		}
		else {
			// Any entry stored under the key field is dropped so add creates the key itself.
			info.remove(pkField);
			return add(null, ds, info, context);
		}
	}

	public static Object addOrUpdate(String dsName, Map info, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return addOrUpdate(ds, info, context);
	}

	/**
	 * 取出 query 对应的单个对象的值, 对应于 query.findOne(ds)
	 * 
	 * @param dsName
	 * @param query
	 * @param context
	 * @return
	 */
	public static IVariant findOne(String dsName, Query query, IServiceContext context) {
		// The data source is resolved by name, so a missing source raises the coded exception.
		return query.findOne(getDataSource(dsName, context));
	}

	/**
	 * 取出 query 对应的多个个对象的值, 对应于 query.findMany(ds)
	 * 
	 * @param dsName
	 * @param query
	 * @param context
	 * @return
	 */
	public static IPageViewer findMany(String dsName, Query query, IServiceContext context) {
		// No page size is given, unlike the Pager-returning helpers.
		return query.findMany(getDataSource(dsName, context));
	}

	public static String add(IDataSource ds, Map info, IUserServiceContext context) {
		Object updater = context.getUserContext().getUserId();
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		// retainAll on the key set removes non-addable entries from the caller's own map.
		info.keySet().retainAll(dsMeta.getAddableFieldNames()); // 只留下可添加的字段
		// The result of add is returned as its string form.
		return ds.getUpdator(updater).add(info).toString();
	}

	public static String add(ITransactionMode tm, IDataSource ds, Map info, IUserServiceContext context) {
		Object updater = context.getUserContext().getUserId();
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		info.keySet().retainAll(dsMeta.getAddableFieldNames()); // 只留下可添加的字段
		// A null transaction mode means the add runs on its own updator; otherwise cooperate joins
		// the given transaction.
		if (tm == null) {
			return ds.getUpdator(updater).add(info).toString();
		}
		else {
			IDataSourceUpdator du = (IDataSourceUpdator) ds.getUpdator(updater).cooperate(tm);
			return du.add(info).toString();
		}
	}

	public static String add(ITransactionMode tm, String dsName, Map info, IUserServiceContext context) {
		// By-name form of the transaction-aware add.
		IDataSource ds = getDataSource(dsName, context);
		return add(tm, ds, info, context);
	}

	/**
	 * Returns the int result of the updator's update, a primary key condition on pkValue, applied
	 * to the updatable fields of info.
	 */
	public static int update(ITransactionMode tm, IDataSource ds, Map info, Object pkValue, IUserServiceContext context) {
		Object updater = context.getUserContext().getUserId();
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		List updatableFields = dsMeta.getUpdatableFieldNames();

		Map data = new HashMap(info); // 不破环info这个Map的完整性
		data.keySet().retainAll(updatableFields); // 只留下可更新的字段

		if (tm == null) {
			// Without a transaction mode the update is issued directly on a fresh updator.
			return ds.getUpdator(updater).update(data, Condition.pk(dsMeta.getPkField(), pkValue));
		}
		else {
			// With a transaction mode the updator cooperates with it, so the update joins that
			// transaction.
			IDataSourceUpdator du = (IDataSourceUpdator) ds.getUpdator(updater).cooperate(tm);
			return du.update(data, Condition.pk(dsMeta.getPkField(), pkValue));
		}
	}

	public static int update(ITransactionMode tm, String dsName, Map info, Object pkValue, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		return update(tm, ds, info, pkValue, context);
	}

	public static int updateField(String dsName, String fieldName, Object fieldValue, Object pkValue, IUserServiceContext context) {
		// Builds a one-entry map; if fieldName is not updatable the filter in update leaves the
		// data empty.
		Map info = new HashMap(2);
		info.put(fieldName, fieldValue);
		return update(null, dsName, info, pkValue, context);
	}

	public static int updateField(IDataSource ds, String fieldName, Object fieldValue, Object pkValue, IUserServiceContext context) {
		// Same single-field update taking the data source directly.
		Map info = new HashMap(2);
		info.put(fieldName, fieldValue);
		return update(null, ds, info, pkValue, context);
	}

	public static void remove(IDataSource ds, IQuery cond, IUserServiceContext context) {
		// The removal runs as the context's user through that user's updator.
		Object updater = context.getUserContext().getUserId();
		ds.getUpdator(updater).remove(cond);
	}

	public static void remove(String dsName, IQuery cond, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		remove(ds, cond, context);
	}

	public static void removeByPkValue(IDataSource ds, Object pkValue, IUserServiceContext context) {
		// A null key is a no-op rather than a condition on null.
		if (pkValue == null) {
			return;
		}
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		remove(ds, Condition.pk(dsMeta.getPkField(), pkValue), context);
	}

	public static void removeByPkValue(String dsName, Object pkValue, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		removeByPkValue(ds, pkValue, context);
	}

	public static void removeMany(IDataSource ds, String[] pkValues, IUserServiceContext context) {
		// Empty or null arrays return early so no IN condition with an empty list is built.
		if (pkValues == null || pkValues.length <= 0) {
			return;
		}
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		remove(ds, Condition.in(dsMeta.getPkField(), pkValues), context);
	}

	public static void removeMany(String dsName, String[] pkValues, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		removeMany(ds, pkValues, context);
	}

	public static void removeMany(IDataSource ds, Collection pkValues, IUserServiceContext context) {
		// Collection form of the same early return and IN delete.
		if (pkValues == null || pkValues.size() <= 0) {
			return;
		}
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		remove(ds, Condition.in(dsMeta.getPkField(), pkValues), context);
	}

	public static void removeMany(String dsName, Collection pkValues, IUserServiceContext context) {
		IDataSource ds = getDataSource(dsName, context);
		removeMany(ds, pkValues, context);
	}

	public static void clear(IDataSource ds, IUserServiceContext context) {
		// Clears the data source through the current user's updator.
		ds.getUpdator(context.getUserContext().getUserId()).clear();
	}

	public static String getDbEngineName(IDataSource ds) {
		TreeNode meta = ds.getMeta();
		// Reads the engine from the provider/engine node, falling back to "default" when it is
		// absent.
		return meta.child("provider").child("engine").stripedStringValue("default");
	}

	public static Object getDbQueryResult(SQL sql, IDataSource ds, String resultType) {
		return getDbQueryResult(sql, getDbEngineName(ds), resultType);
	}

	public static Object getDbQueryResult(SQL sql, String dbEngineName, String resultType) {
		// Runs the SQL on the named engine and converts the raw result to the requested result
		// type.
		SqlQueryResult sr = sql.query(dbEngineName);
		return TableDataImpls.transResult(sr, resultType, null);
	}

	public static Pager viewData(SQL sql, String dbEngineName, int pageSize) {
		// Column names are upper-cased in place before being handed to the viewer.
		String[] columnNames = sql.columnNames(dbEngineName);
		for (int i = 0, n = columnNames.length; i < n; i++) {
			columnNames[i] = columnNames[i].toUpperCase();
		}
		// The viewer runs through a new TransactionMode on the same engine and is wrapped in a
		// Pager of the given size.
		IPageViewer viewer = new SqlGetterPageViewer(sql, new TransactionMode(dbEngineName), columnNames);
		return new Pager(viewer, pageSize);
	}

	public static Pager viewData(SQL sql, IDataSource ds, int pageSize) {
		// Resolves the engine from the data source metadata, then pages as above.
		return viewData(sql, getDbEngineName(ds), pageSize);
	}

}
