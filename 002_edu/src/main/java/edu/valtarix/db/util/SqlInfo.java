package edu.valtarix.db.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.SqlGetterPageViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * data-base sql manager.(support simple sql modification...)
 * 
 * 
 */
public class SqlInfo implements Cloneable {
	/**
	 * May be shared with the caller and with clones; retainFields and removeFields copy it before
	 * editing. alterNames runs parallel to it by index.
	 */
	List fields;

	String keyField;

	SQL sql;

	// alter (view) names, parallel to fields; null entries mean no alter name
	List alterNames;

	String orderField;

	boolean order;

	boolean fullSelector = true;

	int defaultJoinType = JOIN_TYPE_LEFT_JOIN;

	// join types
	public final static int JOIN_TYPE_LEFT_JOIN = 1;

	public final static int JOIN_TYPE_FULL_JOIN = 2;

	public final static int JOIN_TYPE_JOIN = 3;

	public SqlInfo(List fields, SQL sql, String keyField) {
		Debug.check(fields != null && fields.size() > 0);
		Debug.check(sql);
		Debug.check(keyField);
		this.fields = fields;
		this.sql = sql;
		this.keyField = keyField;
	}

	public Object clone() {
		// Shares fields and sql with the original, but copies alterNames so edits to one do not
		// show in the other.
		SqlInfo newInfo = new SqlInfo(fields, sql, keyField);
		newInfo.alterNames = alterNames == null ? null : new ArrayList(alterNames);
		newInfo.orderField = orderField;
		newInfo.order = order;
		newInfo.fullSelector = fullSelector;
		newInfo.defaultJoinType = defaultJoinType;
		return newInfo;
	}

	/**
	 * set default join type, as #JOIN_TYPE_***
	 */
	public void setDefaultJoinType(int joinType) {
		this.defaultJoinType = joinType;
	}

	/**
	 * return the defaultJoinType.
	 */
	public int getDefaultJoinType() {
		return defaultJoinType;
	}

	/**
	 * set fullSelector
	 */
	public void setFullSelector(boolean fullSelector) {
		this.fullSelector = fullSelector;
	}

	/**
	 * return the fullSelector.
	 */
	public boolean isFullSelector() {
		return fullSelector;
	}

	/**
	 * return the order.
	 */
	public boolean isAscOrder() {
		return order;
	}

	/**
	 * return the orderField.
	 */
	public String getOrderField() {
		return orderField;
	}

	/**
	 * set order
	 */
	public void setAscOrder(boolean order) {
		this.order = order;
	}

	/**
	 * set orderField
	 */
	public void setOrderField(String orderField) {
		this.orderField = orderField;
	}

	/**
	 * set alter name for field. if there is no "alter-names" list yet, one is
	 * created with null entries for all fields.
	 */
	public void setAlterName(String field, String alterName) {
		Debug.check(field);
		if (alterName == null)
			return;
		Debug.check(fields.size() > 0);
		// With duplicate field names, only the first match is renamed.
		int i = fields.indexOf(field);
		if (i < 0)
			throw Exceptions.code("db.CAN_err_unknown_field").param(field).param(sql);
		if (alterNames == null) {
			// Created lazily and filled with nulls so indexes stay parallel to fields.
			alterNames = new ArrayList(fields.size());
			for (int j = 0, n = fields.size(); j < n; j++)
				alterNames.add(null);
		}
		alterNames.set(i, alterName);
	}

	/**
	 * set alter names for fields. mainly for initialize alter names list.
	 */
	public void setAlterNames(List alterNames) {
		if (alterNames == null)
			return;
		// Entries are replaced by position, so the sizes must match.
		Debug.check(alterNames.size() == fields.size());
		if (this.alterNames == null) {
			this.alterNames = new ArrayList(alterNames);
			return;
		}
		for (int i = 0, n = alterNames.size(); i < n; i++) {
			String alterName = (String) alterNames.get(i);
			this.alterNames.set(i, alterName);
		}
	}

	/**
	 * give a postfix string.. to change the original(or alter) names...
	 */
	public void setAlterNamePostfix(String postfix) {
		if (postfix == null || postfix.length() <= 0)
			return;
		// With no alter list yet, it starts from a copy of the field names. For example, postfix
		// "_2" turns field "name" into "name_2" and alter "n" into "n_2". A second call appends
		// again.
		if (alterNames == null)
			alterNames = new ArrayList(fields);
		for (int i = 0, n = alterNames.size(); i < n; i++) {
			String alter = (String) alterNames.get(i);
			if (alter == null)
				alter = (String) fields.get(i);
			alter = new StringBuffer(String.valueOf(alter)).append(postfix).toString();
			alterNames.set(i, alter);
		}
	}

	/**
	 * take only the fields in the list.
	 * 
	 * @param fieldsToRetain
	 */
	public void retainFields(List fieldsToRetain) {
		if (fieldsToRetain == null || fieldsToRetain.isEmpty()) {
			// An empty list is logged and ignored, not taken as "retain nothing".
			Debug.traceErr("db.CAN_err_null_retained_fields");
			return;
		}
		if (alterNames != null) {
			// Copied first because the list may be shared. Removing by index from both lists keeps
			// them parallel. The i-- and n-- make the loop look again at the element that shifted
			// into slot i.
			fields = new ArrayList(fields);
			for (int i = 0, n = fields.size(); i < n; i++) {
				String fieldName = (String) fields.get(i);
				if (!fieldsToRetain.contains(fieldName)) {
					fields.remove(i);
					alterNames.remove(i);
					i--;n--;
				}
			}
		} else {
			fields = new ArrayList(fields);
			// With no alter names there is nothing to keep in step, so retainAll is enough.
			fields.retainAll(fieldsToRetain);
		}
	}

	public void removeFields(List fieldsToRemove) {
		if (fieldsToRemove == null || fieldsToRemove.isEmpty())
			return;
		if (alterNames != null) {
			// Copied first because the list may be shared; both lists drop the same index so they
			// stay parallel.
			fields = new ArrayList(fields);
			for (int i = 0, n = fields.size(); i < n; i++) {
				String fieldName = (String) fields.get(i);
				if (fieldsToRemove.contains(fieldName)) {
					fields.remove(i);
					alterNames.remove(i);
					i--;n--;
				}
			}
		} else {
			fields = new ArrayList(fields);
			fields.removeAll(fieldsToRemove);
		}
	}

	/**
	 * return the fields.
	 */
	public List getFields() {
		return fields;
	}

	/**
	 * return the alterNames.
	 */
	public List getAlterNames() {
		return alterNames;
	}

	/**
	 * return the sql.
	 */
	public SQL getSql() {
		return sql;
	}

	/**
	 * return the keyField.
	 */
	public String getKeyField() {
		return keyField;
	}

	/**
	 * append all fields to builder
	 */
	public void appendAllFieldsTo(SqlBuilder builder, String synonym, List viewNames) {
		for (int i = 0, n = fields.size(); i < n; i++) {
			// viewNames gets the alter name when one is set, otherwise the field name, in
			// select-list order.
			String fieldName = (String) fields.get(i), alterName = alterNames == null ? null : (String) alterNames.get(i);
			builder.field(synonym, fieldName);
			if (alterName != null)
				builder.as().sql(alterName);
			if (i != n - 1)
				builder.comma();
			if (viewNames != null)
				viewNames.add(alterName == null ? fieldName : alterName);
		}
	}

	/**
	 * append all non-key fields to builder, skipping the key field.
	 */
	public void appendNonKeyFieldsTo(SqlBuilder builder, String synonym, List viewNames) {
		boolean first = true;
		for (int i = 0, n = fields.size(); i < n; i++) {
			String fieldName = (String) fields.get(i);
			// The key field is skipped and adds no entry to viewNames.
			if (fieldName.equals(getKeyField()))
				continue;
			String alterName = alterNames == null ? null : (String) alterNames.get(i);
			if (!first)
				builder.comma();
			first = false;
			builder.field(synonym, fieldName);
			if (alterName != null)
				builder.as().sql(alterName);
			if (viewNames != null)
				viewNames.add(alterName == null ? fieldName : alterName);
		}
	}

	/**
	 * query on sql
	 */
	public SqlQueryResult query(TransactionMode db) {
		return sql.query(db);
	}

	/**
	 * only give the stored field name(in database)
	 * 
	 * @param field
	 *            field-name
	 * @return the view field-name (may be alter name)
	 */
	public String getViewName(String field) {
		int i = fields.indexOf(field);
		if (i < 0)
			throw Exceptions.code("db.CAN_err_unknown_field").param(field);
		if (alterNames != null) {
			String alterName = (String) alterNames.get(i);
			if (alterName != null)
				return alterName;
		}
		return (String) fields.get(i);
	}

	/**
	 * give the view name, get the stored field name(in database)
	 * 
	 * @param viewName
	 *            view field-name
	 * @return the stored field-name
	 */
	public String getDbName(String viewName) {
		// An unknown view name comes back unchanged, whereas getViewName throws for an unknown
		// field.
		if (alterNames == null)
			return viewName;
		int i = alterNames.indexOf(viewName);
		if (i < 0)
			return viewName;
		return (String) fields.get(i);
	}

	/**
	 * give all the view names.
	 */
	public List getViewNames() {
		// A fresh list, so editing the result does not touch fields.
		List viewNames = new ArrayList(fields);
		if (alterNames == null)
			return viewNames;
		for (int i = 0, n = viewNames.size(); i < n; i++) {
			String fieldName = (String) fields.get(i), alterName = alterNames == null ? null : (String) alterNames.get(i);
			if (alterName != null)
				viewNames.set(i, alterName);
		}
		return viewNames;
	}

	public SQL getRunSql() {
		return sql;
	}

	public IPageViewer view(TransactionMode db) {
		List viewNames = getViewNames();
		return new SqlGetterPageViewer(getRunSql(), db, viewNames);
	}

	/**
	 * view through a transaction mode for the given database name.
	 * 
	 * @param dbName
	 * @param pageSize
	 */
	public Pager view(String dbName, int pageSize) {
		// Builds a new TransactionMode for each call.
		return view(new TransactionMode(dbName), pageSize);
	}

	public Pager view(TransactionMode db, int pageSize) {
		return new Pager(this.view(db), pageSize);
	}

	public void dump() {
		Debug.trace(new StringBuffer("fields=").append(fields).toString());
		Debug.trace(new StringBuffer("odb11478=").append(keyField).toString());
		Debug.trace("sql=");
		sql.dump();
	}

	public void test() {
		dump();
		List page = view(new TransactionMode("default"), 10).listPage();
		Debug.trace(page);
	}
}
