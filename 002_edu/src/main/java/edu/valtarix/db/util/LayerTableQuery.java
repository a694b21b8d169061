/*
 * Builds SELECT queries over a table whose rows are identified by a key field and placed in a
 * hierarchy by a layer-code field and a level field. The table, fields, key, layer-code and level
 * settings must be set before any query method is called, because each query reads them. Every
 * query starts from baseSelect, which already ends in a where clause, adds exactly one condition,
 * and is wrapped by newInfo. As a result, all results carry the same field list and alternate
 * names and are sorted ascending by layer code.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;

import java.util.List;

public class LayerTableQuery {
	// config:
	protected String tableName;
	protected String keyField;
	protected String layerCodeField;
	protected String levelField;
	protected List fields;
	protected List alterNames;

	// set methods
	public void setTableName(String tableName) {
		Debug.check(tableName);
		this.tableName = tableName;
	}

	public void setAlterNames(List alterNames) {
		this.alterNames = alterNames;
	}

	public void setFields(List fields) {
		Debug.check(fields);
		this.fields = fields;
	}

	public void setKeyField(String keyField) {
		Debug.check(keyField);
		this.keyField = keyField;
	}

	public void setLayerCodeField(String layerCodeField) {
		Debug.check(layerCodeField);
		this.layerCodeField = layerCodeField;
	}

	public void setLevelField(String levelField) {
		Debug.check(levelField);
		this.levelField = levelField;
	}

	// get methods
	public String getTableName() {
		return tableName;
	}

	public String getKeyField() {
		return keyField;
	}

	public String getLayerCodeField() {
		return layerCodeField;
	}

	public String getLevelField() {
		return levelField;
	}

	public List getFields() {
		return fields;
	}

	public List getAlterNames() {
		return alterNames;
	}

	// help methods
	protected SqlBuilder baseSelect() {
		// The builder is returned open after where, so each caller must append a condition before
		// calling end.
		return SQL.begin().select().fields(getFields()).from()
				.table(getTableName()).where();
	}

	/**
	 * Orders ascending by the layer-code field, so parents come before their descendants in the
	 * rows; LayerTreeParser-style consumers rely on this kind of order. The alternate names may be
	 * null if setAlterNames was never called.
	 */
	protected SqlInfo newInfo(SQL sql) {
		SqlInfo info = new SqlInfo(getFields(), sql, getKeyField());
		info.setAlterNames(getAlterNames());
		info.setAscOrder(true);
		info.setOrderField(getLayerCodeField());
		return info;
	}

	public SqlInfo byLayerCode(LayerCode lc) {
		SQL sql = baseSelect().eq(getLayerCodeField(), lc).end();
		return newInfo(sql);
	}

	public SqlInfo byLayerCodes(List codes) {
		SQL sql = baseSelect().in(getLayerCodeField(), codes).end();
		return newInfo(sql);
	}

	public SqlInfo byKey(String key) {
		SQL sql = baseSelect().eq(getKeyField(), key).end();
		return newInfo(sql);
	}

	public SqlInfo byKeys(List keys) {
		SQL sql = baseSelect().in(getKeyField(), keys).end();
		return newInfo(sql);
	}

	/**
	 * Adds the layer-code condition built by SQLs.cascade_include for the given code, passing null
	 * as its second argument.
	 */
	public SqlInfo cascadeInclude(LayerCode lc) {
		SQL sql = SQLs.cascade_include(baseSelect(), null, getLayerCodeField(),
				lc).end();
		return newInfo(sql);
	}

	public SqlInfo cascadeIncludes(List codes) {
		SQL sql = SQLs.cascade_includes(baseSelect(), null, getLayerCodeField(),
				codes).end();
		return newInfo(sql);
	}

	public SqlInfo all() {
		SQL sql = baseSelect().identity().end();
		return newInfo(sql);
	}

	/**
	 * Passes both the layer-code and level fields along with rootLevel to SQLs.expand, so the
	 * level field must be configured for this method and for expands.
	 */
	public SqlInfo expand(LayerCode lc, int rootLevel) {
		SQL sql = SQLs
				.expand(baseSelect(), null, getLayerCodeField(), lc,
						getLevelField(), rootLevel).end();
		return newInfo(sql);
	}

	public SqlInfo expands(List codes, int rootLevel) {
		SQL sql = SQLs.expands(baseSelect(), null, getLayerCodeField(), codes,
				getLevelField(), rootLevel).end();
		return newInfo(sql);
	}
}
