/*
 * Answers layout questions about fields from a map of field name to FieldMeta, taken either from a
 * DataSourceMeta or given directly. Unknown fields count as nullable, updatable and addable, and
 * have no show name, inputor, viewer or querier.
 */
package edu.valtarix.web.layout;

import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.FieldMeta;

import java.util.Map;

public class LayoutMeta implements LayoutConstants {

	Map fields;

	public LayoutMeta(DataSourceMeta dsMeta) {
		// Keeps the map returned by getFieldsMap; a null dsMeta fails here.
		fields = dsMeta.getFieldsMap();
	}

	public LayoutMeta(Map fields) {
		this.fields = fields;
	}

	public boolean containsField(String fieldName) {
		return fields.containsKey(fieldName);
	}

	/**
	 * Names pass through unchanged.
	 */
	public String transformName(String name) {
		return name;
	}

	/**
	 * 判断指定字段是否允许为空，字段未定义时返回true。
	 * 
	 * @param fieldName
	 *        字段名
	 * @return 该字段值是否可以为空
	 */
	public boolean isNullable(String fieldName) {
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		// An unknown field is treated as allowing empty values.
		if (fldMeta == null)
			return true;
		return fldMeta.isNullable();
	}

	/**
	 * 判断指定字段的可修改性
	 */
	public boolean isUpdatable(String fieldName) {
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		if (fldMeta == null)
			return true;
		return fldMeta.isUpdatable();
	}

	/**
	 * 判断指定字段的可添加性
	 */
	public boolean isAddable(String fieldName) {
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		if (fldMeta == null)
			return true;
		return fldMeta.isAddable();
	}

	public String getShowName(String fieldName) {
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		if (fldMeta == null)
			return null;
		return fldMeta.getShowName();
	}

	/**
	 * A null mode returns null; any other mode value is not consulted. The result comes from the
	 * field's getInputor, the same source as getInputor below.
	 */
	public Object getQuerier(String fieldName, String mode) {
		if (mode == null)
			return null;
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		if (fldMeta == null)
			return null;
		return fldMeta.getInputor(fieldName);
	}

	public Object getInputor(String fieldName, String mode) {
		if (mode == null)
			return null;
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		if (fldMeta == null)
			return null;
		return fldMeta.getInputor(fieldName);
	}

	public Object getViewer(String fieldName, String mode) {
		// As with getInputor, mode is only checked for null before looking up the field's viewer.
		if (mode == null)
			return null;
		FieldMeta fldMeta = (FieldMeta)fields.get(fieldName);
		if (fldMeta == null)
			return null;
		return fldMeta.getViewer(fieldName);
	}

}
