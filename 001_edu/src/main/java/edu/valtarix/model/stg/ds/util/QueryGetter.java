/*
 * Looks up data rows by a key field, caching each row under the string form of its key. get serves
 * hits from the cache and remembers misses with a marker object. It queries the data source for
 * one row only while the cache is not marked complete. loadAll fills the cache from the whole
 * query and marks it complete, while clearCache and removeCacheItem drop that mark.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.cache.ICache;
import edu.valtarix.cache.spi.SimpleCache;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.search.Query;

import java.util.List;
import java.util.Map;

/**
 * 按索引字段查询数据行，并缓存查询结果。
 */
public class QueryGetter implements IGetter {
	IDataSource ds;
	String keyField;
	Query query;
	
	ICache cache = new SimpleCache();
	/**
	 * When true, a cache miss is taken to mean the row does not exist, and no query is issued.
	 */
	boolean cacheAll = false;

	// 缓存中表示"该键不存在对应行"的标记
	static Object NULL_OBJECT = new Object();

	public QueryGetter(IDataSource ds, String keyField, Query query) {
		super();
		Debug.check(ds);
		Debug.check(keyField);
		Debug.check(query);
		this.ds = ds;
		this.keyField = keyField;
		this.query = query;
	}
	
	/**
	 * 自动选择实体定义中的主关键字作为默认的索引字段
	 */
	public QueryGetter(IDataSource ds,  Query query) {
		this(ds,DataSourceMeta.make(ds).getPkField(),query);
	}

	public void clearCache() {
		this.cache.clear();
		this.cacheAll = false;	
	}
	
	public void removeCacheItem(Object key) {
		if(key ==null) return;
		this.cache.removeItem(key.toString());
		this.cacheAll = false;	
	}

	public void loadAll() {
		
		List rows = this.query.copy().findMany(getDataSource()).getAll();
		// A null result leaves both the previous cache contents and the completeness flag
		// untouched.
		if (rows == null) {
			Debug.traceErr("ds.CAN_err_load_data_empty::"+ds.getName());
			return;
		}

		cache.clear();
		cacheAll = false;
		
		int n = rows.size();
		for (int i = 0; i < n; i++) {
			Object row = rows.get(i);
			Object key = ((Map)row).get(this.keyField);
			if (key == null) {
				// A row without the key field aborts the load, leaving the cache partly filled and
				// cacheAll false.
				throw Exceptions.code("ds.CAN_err_data_row_missing_key_field::" + this.keyField + "," + row);
			}
			cache.set(key.toString(), row);
		}
		cacheAll = true;
	}

	/**
	 * 如果设为true，则表示缓存中已包含指定查询的全部数据，缓存未命中时不再查询.
	 */
	public void setCacheAll(boolean cacheAll) {
		this.cacheAll = cacheAll;
	}

	public Object get(Object key) {
		if (key == null) {
			Debug.traceErr("ds.CAN_err_null_key::"+this.keyField+","+ds.getName());
			return null;
		}
		
		key = key.toString();
		Object row = cache.get(key);
		// A cached NULL_OBJECT records an earlier failed lookup, so that key is not queried again
		// until the cache is cleared or the item is removed.
		if (row != null) {
			if (row == NULL_OBJECT) return null;
			return row;
		}

		if(cacheAll) return null;

		// The equality condition is added to query.copy() rather than to the stored query; for
		// example, get(5) searches for rows whose keyField equals "5".
		row = query.copy().condition().eq(keyField, key).end().findOne(getDataSource()).objectValue();
		if (row == null) {
			cache.set(key.toString(), NULL_OBJECT);
			Debug.traceErr("ds.CAN_err_missing_row::"+key+","+this.keyField+","+ds.getName());
			return null;
		}
		cache.set(key.toString(), row);
		return (row);
	}


	Object getKey(Object row) {
		if (row == null)
			return null;
		// Map rows are read by key; any other object is read through the property named by
		// keyField.
		if (row instanceof Map) {
			return ((Map) row).get(this.keyField);

		}
		return MethodUtils.getProperty(row, this.keyField);
	}

	IDataSource getDataSource() {
		return ds;
	}
}
