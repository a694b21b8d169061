/*
 * Wraps one data-source row identified by its primary key value and caches it lazily. getRecord
 * calls loadRecord on first use, and the missing flag remembers a failed lookup, so later reads
 * return null without querying again. refresh clears both the cache and the flag. exists, remove
 * and update delegate to DsUtils with the stored id and context.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.search.Query;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.set.list.GetterList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsRecord {
	protected String id;
	protected IDataSource ds;
	protected IUserServiceContext context;
	/**
	 * True once a lookup or removal showed that no row exists; it short-circuits getRecord and
	 * exists.
	 */
	protected boolean missing = false;

	/**
	 * Cached row from the last successful loadRecord; null until the first load or after refresh.
	 */
	protected GetterList record;

	public DsRecord(IDataSource ds, String id, IUserServiceContext context) {
		Debug.check(id);
		Debug.check(ds);
		Debug.check(context);
		this.ds = ds;
		this.id = id;
		this.context = context;
	}

	/**
	 * Resolves the data source by name through DsUtils before delegating to the main constructor.
	 */
	public DsRecord(String dsName, String id, IUserServiceContext context) {
		this(DsUtils.getDataSource(dsName, context), id, context);
	}

	public String getId() {
		return id;
	}

	/**
	 * 清除现有的数据，下次读取时，可以读取到最新记录.
	 */
	public void refresh() {
		// Clears the cached row and the missing flag, so the next read queries again.
		record = null;
		missing = false;
	}

	/**
	 * 获得可以查看的字段.
	 */
	public List getViewableFields() {
		// Rebuilds the metadata wrapper from the data source on every call; nothing here is
		// cached.
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		return dsMeta.getViewableFieldNames();
	}

	/**
	 * 获得可以列表显示的字段.
	 * 
	 * @return {@link java.util.List}
	 */
	public List getListableFields() {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		return dsMeta.getListableFieldNames();
	}

	public String getPkField() {
		DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
		return dsMeta.getPkField();
	}

	/**
	 * 从数据库中读取本关联的记录并返回.
	 * 
	 * @return {@link GetterList}
	 */
	public List loadRecord() {
		// Selects the viewable fields of the row whose primary key field equals id, asks for a
		// "getterList" result, and takes findOne's list value.
		GetterList rec = (GetterList) Query.begin().fields(getViewableFields())
				.condition().eq(getPkField(), id).end().resultType(
						"getterList").findOne(ds).listValue();
		// A missing row sets the flag but keeps any previously cached record.
		if (rec == null) {
			missing = true;
		} else {
			record = rec;
			missing = false;
		}
		return rec;
	}

	/**
	 * 通过记录关联的主键ID，查找主表获得数据列表.
	 * 
	 * @return {@link java.util.List}
	 */
	public List getRecord() {
		// Queries only when nothing is cached and no earlier lookup has marked the row missing.
		List rec = record;
		if (rec == null) {
			if (missing) {
				return null;
			} else {
				rec = loadRecord();
			}
		}
		return rec;
	}

	public String getTableName() {
		return DsUtils.getDbTableName(ds);
	}

	/**
	 * 从数据源的某个记录获得对应的字段值.
	 * 
	 * @param fldName
	 *            {@link String} 字段名
	 * @return {@link Object} 字段值
	 */
	public Object getRecordField(String fldName) {
		// The cached list is used as an IGetter to read single fields, and an absent row raises
		// missing_record.
		IGetter rec = (IGetter) getRecord();
		if (rec == null) {
			throw Exceptions.code("ds.CAN_err_missing_record").param(this);
		}
		return rec.get(fldName);
	}

	public IVariant getFieldVar(String fldName) {
		return Variant.valueOf(getRecordField(fldName));
	}

	/**
	 * 判断本关联主键的记录是否存在.
	 * 
	 * @return {@link boolean}<code>true</code>，存在；<code>false</code>，不存在
	 */
	public boolean exists() {
		// Only a known absence is answered from state; a positive answer is always checked again
		// through DsUtils.
		if (missing) {
			return false;
		}
		boolean found = DsUtils.existsPk(ds, id, context);
		missing = !found;
		return found;
	}

	/**
	 * 通过记录主键关联的主键ID，删除数据表中的记录.
	 */
	public void remove() {
		// After removal the row is marked missing, so exists returns false without a query.
		DsUtils.removeByPkValue(ds, getId(), context);
		missing = true;
	}

	/**
	 * 更新关联的记录.
	 * 
	 * @param info
	 *            {@link java.util.Map} 用来更新记录的数据值列表
	 */
	public void update(Map info) {
		// The cached record is left unchanged; call refresh to read the updated values.
		DsUtils.update(null, ds, info, getId(), context);
	}

	/**
	 * 更新关联的记录的特定字段.
	 * 
	 * @param fieldName
	 *            {@link String} 字段名
	 * @param fieldValue
	 *            {@link Object} 字段值
	 */
	public void updateField(String fieldName, Object fieldValue) {
		// Wraps a single field in a one-entry map so it goes through the same update path.
		Map info = new HashMap(3);
		info.put(fieldName, fieldValue);
		update(info);
	}
}
