/*
 * Wraps one data source, a user context and a fixed list of field names, and runs reads, writes
 * and deletes against them. Each constructor ends in one of the two initial methods. These check
 * the source, context, metadata, primary-key field and attribute arguments before any instance
 * field is assigned. Later methods reuse ds, fields and pkField. Reads return field values as a
 * List, or as a Pager from DsUtils or Query.findMany. The findRecords methods return only
 * primary-key values. Writes and deletes go through DsUtils with the stored context. List
 * arguments are matched to fields by position.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.util.DsUtils;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.service.IUserServiceContext;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  不设定该表的listable field的处理
 *
 */
public class DsTable {
	private IDataSource ds;
	private IUserServiceContext context;
	private DataSourceMeta dsMeta;
	private String pkField;
	/**
	 * Field names picked at construction by attrName, and optionally attrValue; the order of this
	 * list sets the position each value must take in the List-based add, update, findRecords and
	 * exists methods.
	 */
	private List fields;
	/**
	 * Kept so getFields(String) can pick other field groups under the same attribute after
	 * construction.
	 */
	private String attrName;
	/**
	 * Uses an already loaded data source and keeps every field that has attrName, whatever its
	 * value.
	 */
	public DsTable(IDataSource ds, IUserServiceContext context, String attrName) {
		initial(ds, context, attrName);
	}
	/**
	 * Uses an already loaded data source and keeps only the fields whose attrName attribute equals
	 * attrValue.
	 */
	public DsTable(IDataSource ds, IUserServiceContext context, 
			String attrName, String attrValue) {
		initial(ds, context, attrName, attrValue);
	}
	/**
	 * Rejects a null or empty name before DataSourceLoader is asked for the source, then validates
	 * it as the other constructors do.
	 */
	public DsTable(String dsName, IUserServiceContext context, String attrName) {
		if (dsName == null || dsName.length() == 0 ) 
			throw Exceptions.code("ds.ADUN_err_para:" + dsName + "_null_or_size_zero");
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, context);
		initial(ds, context, attrName);
	}
	public DsTable(String dsName, IUserServiceContext context, 
			String attrName, String attrValue) {
		if (dsName == null || dsName.length() == 0 ) 
			throw Exceptions.code("ds.ADUN_err_para:" + dsName + "_null_or_size_zero");
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, context);
		initial(ds, context, attrName, attrValue);
	}
	/**
	 * Checks run in a fixed order: source, context, metadata, primary-key field, attribute name,
	 * matching fields; the fields are assigned only after every check passes.
	 */
	private void initial(IDataSource ds, IUserServiceContext context, String attrName) {
		if (ds == null) 
			throw Exceptions.code("ds.CAN_err_missing_data_source").param(ds);
		if (context == null) 
			throw Exceptions.code("ds.ADUN_null_para_context");
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		if (dsMeta == null) 
			throw Exceptions.code("ds.ADUN_can_not_get_dsMeta");
		String pkField = dsMeta.getPkField();
		if (pkField == null) 
			throw Exceptions.code("ds.ADUN_no_pkField");
		if (attrName == null || attrName.length() == 0) 
			throw Exceptions.code("ds.ADUN_null_para_attrName");
		// Selects fields that have the attribute at all; an empty result is reported as a wrong
		// attribute name.
		List fields = dsMeta.getFieldNamesWithAttribute(attrName);
		if (fields == null || fields.size() == 0) 
			throw Exceptions.code("ds.ADUN_err_wrong_attrName: "+attrName);
		
		this.context = context;
		this.ds = ds;
		this.dsMeta = dsMeta;
		this.pkField = pkField;
		this.fields = fields;
		this.attrName = attrName;
		
		Debug.trace("context:" + context.toString());
		Debug.trace("ds:" + ds.toString());
		Debug.trace("dsMeta:" + dsMeta.toString());
		Debug.trace("pkField:" + pkField);
		Debug.trace("attrName(" + attrName + ") fields:" + fields.toString());
	}
	/**
	 * Same checks as the other initial method, plus a required non-empty attrValue; fields are
	 * selected by an equal attribute value rather than by presence.
	 */
	private void initial(IDataSource ds, IUserServiceContext context, String attrName, String attrValue) {
		if (ds == null) 
			throw Exceptions.code("ds.CAN_err_missing_data_source").param(ds);
		if (context == null) 
			throw Exceptions.code("ds.ADUN_null_para_context");
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		if (dsMeta == null) 
			throw Exceptions.code("ds.ADUN_can_not_get_dsMeta");
		String pkField = dsMeta.getPkField();
		if (pkField == null) 
			throw Exceptions.code("ds.ADUN_no_pkField");
		if (attrName == null || attrName.length() == 0) 
			throw Exceptions.code("ds.ADUN_null_para_attrName");
		if (attrValue == null || attrValue.length() == 0) 
			throw Exceptions.code("ds.ADUN_null_para_neValue");
		List fields = dsMeta.getFieldNamesByAttribute(attrName, attrValue);
		
		if (fields == null || fields.size() == 0) 
			throw Exceptions.code("ds.ADUN_err_wrong_attrName: "+attrName);
		
		this.context = context;
		this.ds = ds;
		this.dsMeta = dsMeta;
		this.pkField = pkField;
		this.fields = fields;
		this.attrName = attrName;
		
		Debug.trace("context:" + context.toString());
		Debug.trace("ds:" + ds.toString());
		Debug.trace("dsMeta:" + dsMeta.toString());
		Debug.trace("pkField:" + pkField);
		Debug.trace("attrName( " + attrName + ")eq " + attrValue + " fields:" + fields.toString());
	}
	public IDataSource getDs() {
		return ds;
	}
	public DataSourceMeta getDsMeta() {
		return dsMeta;
	}
	public List getFields() {
		return fields;
	}
	/**
	 * Picks another field group under the attribute given at construction; unlike the stored field
	 * list, an empty result throws here rather than being returned.
	 */
	public List getFields(String attrValue) {
		List tFields = dsMeta.getFieldNamesByAttribute(attrName, attrValue);
		if (tFields == null || tFields.size() == 0) 
			throw Exceptions.code("ds.ADUN_err_required_fields_none");
		return tFields;
	}
	public String getPkField() {
		return pkField;
	}
	/**
	 * query normal fields of a record whose primary key equal pkValue
	 * no clob fields
	 */
	public List getRecord(Object pkValue) {
		return DsUtils.getFieldsByPkValue(ds, fields, pkValue, context);
	}
	/**
	 * @param pkValue
	 * @return List get the value of clob by the pkValue 
	 */
	public List getClobRecord(Object pkValue) {
		// Takes the table name from the db/view node of the raw metadata tree, then runs one
		// SELECT per field carrying the clob attribute, so the result holds one string per clob
		// field in metadata order.
		TreeNode tr = ds.getMeta();
		String tableName = tr.child("db").child("view").stringValue();
		if (tableName == null || tableName.length() == 0) 
			throw Exceptions.code("ds.ADUN_err_no_table_name");
		List fields = dsMeta.getFieldNamesWithAttribute("clob");
		if (fields == null || fields.size() == 0) 
			throw Exceptions.code("ds.ADUN_err_no_clob_fields_defined");
		List clobRecord = new ArrayList();
		StringWriter sw = new StringWriter();
		String detailStr = null;
		for (int i = 0, len = fields.size(); i < len; i++) {
			// The writer is shared across iterations, so it is emptied first; otherwise each entry
			// would also contain the text of the clob fields read before it.
			sw.getBuffer().setLength(0);
			// Runs against the query target named default and writes the selected value as text
			// into sw.
			SQL.begin()
				.select()
					.field((String)fields.get(i))
				.from()
					.table(tableName)
				.where()
					.eq(pkField, pkValue)
				.end()
			.query("default").out(sw);
			detailStr = sw.toString();
			clobRecord.add(detailStr);
		}
		return clobRecord;
	}
	/**
	 * No condition is added, so every record in the data source is read, unpaged, with the
	 * getterListMatrix result type.
	 */
	public List getRecords() {
		Query queryList = Query.begin()
			.fields(fields).end().resultType("getterListMatrix");
		return queryList.findOne(ds).listValue();
	}
	public Pager getRecords(int pageSize) {
		return DsUtils.getFieldsAll(ds, fields, context, pageSize);
	}
	public Pager getRecords(String fieldName, Object fieldValue, int pageSize) {
		return DsUtils.getFieldsByEq(ds, fields, fieldName, fieldValue, context, pageSize);
	}
	
	/**
	 * Null name or value is rejected before the query is built; paging is not applied.
	 */
	public List getRecords(String fieldName, Object fieldValue) {
		if (fieldName == null) 
			throw Exceptions.code("ds.ADUN_err_wrong_fieldName");
		if (fieldValue == null) 
			throw Exceptions.code("ds.ADUN_err_wrong_fieldValue");
		Query queryList = Query.begin()
			.fields(fields)
			.condition()
				.eq(fieldName, fieldValue)
			.end().resultType("getterListMatrix");
		return queryList.findOne(ds).listValue();
	}
	/**
	 * Starts from an empty condition and adds one equality per map entry; queryRecords then sets
	 * the result type again and checks pageSize.
	 */
	public Pager getRecords(Map eqMap, int pageSize) {
		if (eqMap == null || eqMap.size() == 0) 
			throw Exceptions.code("ds.ADUN_err_null_para_condition_map");
		Query query = Query.begin()
			.fields(fields)
			.condition()
			.end()
			.resultType("getterList");
		// Keys go through toString, so non-String keys are accepted; a map such as {status=1,
		// type=A} adds two equality conditions.
		Iterator it = eqMap.entrySet().iterator();
		Map.Entry entry = null;
		while (it.hasNext()) {
			entry = (Map.Entry)it.next();
			query.condition()
				.eq(entry.getKey().toString(), entry.getValue());
		}
		return queryRecords(query, pageSize);
	}
	/**
	 * Same condition building as the paged variant, but results come back unpaged through
	 * queryRecords(Query).
	 */
	public List getRecords(Map eqMap) {
		if (eqMap == null || eqMap.size() == 0) 
			throw Exceptions.code("ds.ADUN_err_null_para_condition_map");
		Query query = Query.begin()
			.fields(fields)
			.condition()
			.end()
			.resultType("getterListMatrix");
		Iterator it = eqMap.entrySet().iterator();
		Map.Entry entry = null;
		while (it.hasNext()) {
			entry = (Map.Entry)it.next();
			query.condition()
				.eq(entry.getKey().toString(), entry.getValue());
		}
		return queryRecords(query);
	}
	public Map getMapRecords() {
		return DsUtils.getTwoFieldsMapValue(ds, fields);
	}

	public Pager queryRecords(String condition, String orderby, int pageSize) {
		return DsUtils.searchAndOrder(ds, fields, condition, orderby, pageSize);
	}
	/**
	 * pageSize must be at least 1; the result type is forced to getterList, overwriting whatever
	 * the caller set on the query object, and a null pager is turned into an exception.
	 */
	public Pager queryRecords(Query query, int pageSize) {
		if (pageSize <= 0) 
			throw Exceptions.code("ds.ADUN_err_pageSize_le_zero");
		query.resultType("getterList");
		Pager pager = query.findMany(ds, pageSize);
		if (pager == null) 
			throw Exceptions.code("ds.ADUN_err_pager_null");
		return pager;
	}
	/**
	 * Sets getterListMatrix on the caller's query object itself, so the passed Query is changed by
	 * this call.
	 */
	public List queryRecords(Query query) {
		query.resultType("getterListMatrix");
		return query.findOne(ds).listValue();
	}
	/**
	 * find the pk values of all records
	 * @return List
	 */
	public List findRecords() {
		Query query = Query.begin()
			.field(pkField).end()
			.resultType("list");
		return query.findOne(ds).listValue();
	}
	/**
	 * Unlike getRecords(String, Object), nulls are not checked here before the query is built.
	 */
	public List findRecords(String fieldName, Object fieldValue) {
		Query query = Query.begin()
			.field(pkField)
			.condition()
				.eq(fieldName, fieldValue).end()
			.resultType("list");
		return query.findOne(ds).listValue();
	}
	/**
	 * Maps each value to the field at the same index; e.g. fields [name, age] with [x, 3] gives
	 * {name=x, age=3}. The map-size check catches a repeated field name, which collapses into one
	 * key and leaves the map smaller than the field list.
	 */
	public List findRecords(List recList) {
		if (recList.size() != fields.size()) {
			throw Exceptions.code("ds.ADUN_err_para_wrong_para_list_size");
		}
		Map info = new HashMap();
		int length = fields.size();
		for (int i = 0; i < length; i++) {
			info.put(fields.get(i), recList.get(i));
		}
		if (info.size() != length) {
			throw Exceptions.code("ds.ADUN_err_field_name_duplicated");
		}
		return findRecords(info);
	}
	/**
	 * Unlike getRecords(Map), an empty map is not rejected; it adds no condition, so the primary
	 * keys of every record come back.
	 */
	public List findRecords(Map eqMap) {
		Query query = Query.begin()
			.field(pkField).end()
			.resultType("list");
		Iterator it = eqMap.entrySet().iterator();
		Map.Entry entry = null;
		while (it.hasNext()) {
			entry = (Map.Entry)it.next();
			query.condition().eq(entry.getKey().toString(), entry.getValue());
		}
		return query.findOne(ds).listValue();
	}
	/**
	 * The string is appended to the condition unchanged; null means no condition and so all
	 * primary keys.
	 */
	public List findRecords(String condition) {
		Query query = Query.begin()
			.field(pkField).end()
			.resultType("list");
		if (condition != null)
			query.condition().append(condition);
		return query.findOne(ds).listValue();
	}
	/**
	 * Only the condition part of the given query is copied; its fields and result type are
	 * ignored.
	 */
	public List findRecords(Query condition) {
		Query query = Query.begin()
			.field(pkField).end()
			.resultType("list");
		if (condition != null)
			query.condition().append(condition.getCondition());
		return query.findOne(ds).listValue();
	}
	public Object addOrUpdate(Map info) {
		return DsUtils.addOrUpdate(ds, info, context);
	}
	/**
	 * Builds one record per array index. For record i, each multi field gets mInfo[field][i] and
	 * each single field gets its one sInfo value. E.g. mFields [score], mInfo {score=[80,90]},
	 * sFields [class], sInfo {class=A} gives {score=80, class=A} and {score=90, class=A}. Each
	 * record is then passed to DsUtils.addOrUpdate.
	 */
	public void addOrUpdateMany(List sFields, Map sInfo, List mFields, Map mInfo) {
		if (sFields == null)
			throw Exceptions.code("ds.ADUN_err_para_sFields_null");
		if (sInfo == null)
			throw Exceptions.code("ds.ADUN_err_para_sInfo_null");
		if (mFields == null || mFields.size() == 0)
			throw Exceptions.code("ds.ADUN_err_para_mFields_null_or_size_zero");
		if (mInfo == null || mInfo.size() == 0)
			throw Exceptions.code("ds.ADUN_err_para_mInfo_null_or_size_zero");
		// The first multi field fixes the record count; the other arrays are compared against it
		// inside the loop.
		Object mField = mFields.get(0);
		Object sField = null;
		Object temp = mInfo.get(mField);
		Object[] temps = (Object[])null;
		if (!(temp instanceof Object[]))
			throw Exceptions.code("ds.ADUN_err_mInfoMap_value_not_Object[]");
		temps = (Object[])temp;
		int recordsLen = temps.length;
		if (recordsLen <= 0)
			throw Exceptions.code("ds.ADUN_err_mInfoMap_value_Object[]_length_le_zero");
		for (int i = 0; i < recordsLen; i++) {
			Map tInfo = new HashMap();
			int mLen = mFields.size();
			for (int j = 0; j < mLen; j++) {
				mField = mFields.get(j);
				temp = mInfo.get(mField);
				if (!(temp instanceof Object[]))
					throw Exceptions.code("ds.ADUN_err_mInfoMap_value_not_Object[]");
				temps = (Object[])temp;
				// Every array is checked while record 0 is being built, so a length mismatch
				// throws before anything is written.
				if (recordsLen != temps.length)
					throw Exceptions.code("ds.ADUN_err_mInfoMap_value_Object[]_length_not_match_each_other");
				Object mValue = temps[i];
				tInfo.put(mField, mValue);
			}
			// Single fields are put after multi fields, so a name in both lists takes the sInfo
			// value; a key absent from sInfo is stored with a null value.
			int sLen = sFields.size();
			for (int k = 0; k < sLen; k++) {
				sField = sFields.get(k); 
				Object sValue = sInfo.get(sField);
				tInfo.put(sField, sValue);
			}
			DsUtils.addOrUpdate(ds, tInfo, context);
		}
	}
	
	/**
	 * The multi group is resolved first, so an empty multi group throws before the single group is
	 * looked up.
	 */
	public void addOrUpdateMany(String sAttrValue, Map sInfo, String mAttrValue, Map mInfo) { 
		List mFields = getFields(mAttrValue);
		List sFields = getFields(sAttrValue);
		addOrUpdateMany(sFields, sInfo, mFields, mInfo);
	}
	public Object add(Map info) {
		return DsUtils.add(null, ds, info, context);
	}

	/**
	 * Same positional mapping and duplicate-name check as findRecords(List), then the record is
	 * added.
	 */
	public Object add(List recList) {
		if (recList.size() != fields.size()) {
			throw Exceptions.code("ds.ADUN_err_para_wrong_para_list_size");
		}
		Map info = new HashMap();

		int length = fields.size();
		for (int i = 0; i < length; i++) {
			info.put(fields.get(i), recList.get(i));
		}
		if (info.size() != length) {
			throw Exceptions.code("ds.ADUN_err_field_name_duplicated");
		}
		Debug.trace(info);
		return DsUtils.add(null, ds, info, context);
	}
	/**
	 * Updates one column of the record identified by pkValue.
	 */
	public void update(String fieldName, Object fieldValue, Object pkValue) {
		Map info = new HashMap();
		info.put(fieldName, fieldValue);
		DsUtils.update(null, ds, info, pkValue, context);
	}
	/**
	 * Positional mapping with the same size and duplicate checks, then delegates to update(Map,
	 * Object).
	 */
	public void update(List recList, Object pkValue) {
		if (recList.size() != fields.size()) {
			throw Exceptions.code("ds.ADUN_err_para_wrong_para_list_size");
		}
		Map recMap = new HashMap();
		int length = fields.size();
		for (int i = 0; i < length; i++) {
			recMap.put(fields.get(i), recList.get(i));
		}
		if (recMap.size() != length) {
			throw Exceptions.code("ds.ADUN_err_field_name_duplicated");
		}
		update(recMap, pkValue);
	}
	public void update(Map recMap, Object pkValue) {
		DsUtils.update(null, ds, recMap, pkValue, context);
	}
	/**
	 * Deletes every record whose primary key is in the list with one IN condition; a null or empty
	 * list throws instead of deleting nothing.
	 */
	public void remove(List pkValues) {
		if (pkValues != null && pkValues.size() > 0) {
			IQuery cond = Condition.in(pkField, pkValues);
			DsUtils.remove(ds, cond, context);
		} else
			throw Exceptions.code("ds.ADUN_err_para_pkValues");
	}
	public void remove(Object[] pkValues) {
		if (pkValues != null && pkValues.length > 0) {
			IQuery cond = Condition.in(pkField, pkValues);
			DsUtils.remove(ds, cond, context);
		} else
			throw Exceptions.code("ds.ADUN_err_para_pkValues");
	}
	public void remove(Object pkValue) {
		DsUtils.removeByPkValue(ds, pkValue, context);
	}
	public boolean existsPk(Object pkValue) {
		return DsUtils.existsPk(ds, pkValue, context);
	}
	public boolean exists(IQuery cond) {
		return DsUtils.exists(ds, cond, context);
	}
	public boolean exists(String condStr) {
		return DsUtils.exists(ds, condStr, context);
	}
	/**
	 * True when at least one primary key matches all the map's equality conditions; because
	 * findRecords(Map) adds no condition for an empty map, any existing record makes this true.
	 */
	public boolean exists(Map eqMap) {
		List list = findRecords(eqMap);
		if (list == null || list.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Goes through findRecords(List), so a wrong list size or duplicate field names throw instead
	 * of returning false.
	 */
	public boolean exists(List recList) {
		List list = findRecords(recList);
		if (list == null || list.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
}
