package edu.valtarix.model.stg.ds.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.util.DbMetaConstants;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.TreeNode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates data source descriptions (ds.xml) and enumerations from the table meta that DbMeta
 * reads from a database.
 */
public class DsXmlGenerator {
	/**
	 * The data source of one table: its primary key, a field per column, and the table as
	 * provider.
	 */
	public TreeNode transformFromTableMeta(TreeNode tableMeta) {
		Debug.check(tableMeta);
		String tableName = tableMeta.attribute(DbMetaConstants.NAME_NAME).stripedStringValue();
		Debug.check(tableName);
		TreeNode ds = TreeNode.make(DsConstants.DATA_SOURCE_NAME);
		ds.setAttribute(DsConstants.NAME_NAME, tableName);
		String pk = getPkColumn(tableMeta);
		if (pk != null)
			ds.child(DsConstants.PK_FIELD_NAME).setValue(pk);
		TreeNode fields = ds.child(DsConstants.FIELDS_NAME);
		TreeNode columns = tableMeta.child(DbMetaConstants.COLUMNS_NAME);
		int n = columns.getChildCount();
		for (int i = 0; i < n; i++) {
			fields.appendChild(toField(columns.child(i)));
		}
		ds.child(DsConstants.PROVIDER_NAME).child(DsConstants.TABLE_NAME).setValue(tableName);
		return ds;
	}

	TreeNode toField(TreeNode column) {
		TreeNode field = TreeNode.make(DsConstants.FIELD_NAME);
		field.setAttribute(DsConstants.NAME_NAME, column.attribute(DbMetaConstants.NAME_NAME).stripedStringValue());
		String remarks = column.child(DbMetaConstants.REMARKS_NAME).stripedStringValue();
		if (remarks != null)
			field.setAttribute(DsConstants.SHOW_NAME_NAME, remarks);
		String type = toDsType(column.child(DbMetaConstants.TYPE_NAME).stripedStringValue());
		field.setAttribute(DsConstants.TYPE_NAME, type);
		String size = column.child(DbMetaConstants.SIZE_NAME).stripedStringValue();
		if (size != null && DsConstants.TYPE_STRING.equals(type))
			field.child(DsConstants.MAX_LENGTH_NAME).setValue(size);
		// JDBC gives "NO" for a column that takes no nulls.
		String nullable = column.child(DbMetaConstants.NULLABLE_NAME).stripedStringValue();
		if ("NO".equalsIgnoreCase(nullable))
			field.child(DsConstants.NULLABLE_NAME).setValue("false");
		return field;
	}

	/**
	 * Maps the generic type names of DbMeta to those of the data source fields.
	 */
	String toDsType(String dbType) {
		if (DbMetaConstants.TYPE_NUMERIC.equals(dbType))
			return DsConstants.TYPE_NUMBER;
		if (DbMetaConstants.TYPE_INTEGER.equals(dbType))
			return DsConstants.TYPE_INTEGER;
		if (DbMetaConstants.TYPE_DATE.equals(dbType))
			return DsConstants.TYPE_DATE;
		if (DbMetaConstants.TYPE_BLOB.equals(dbType))
			return DsConstants.TYPE_BLOB;
		if (DbMetaConstants.TYPE_CLOB.equals(dbType))
			return DsConstants.TYPE_CLOB;
		return DsConstants.TYPE_STRING;
	}

	/**
	 * The first primary key column, or null.
	 */
	String getPkColumn(TreeNode tableMeta) {
		TreeNode columns = tableMeta.child(DbMetaConstants.COLUMNS_NAME);
		int n = columns.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode column = columns.child(i);
			if (column.existingChild(DbMetaConstants.IS_PRIMARY_KEY_NAME) != null)
				return column.attribute(DbMetaConstants.NAME_NAME).stripedStringValue();
		}
		return null;
	}

	/**
	 * Writes the data source of each table of tables to dirPath, as "tableName.xml".
	 */
	public void transformTablesAndSave(TreeNode tables, String dirPath) {
		int n = tables.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode ds = transformFromTableMeta(tables.child(i));
			String name = ds.attribute(DsConstants.NAME_NAME).stripedStringValue();
			save(ds, new File(dirPath, name + DsConstants.XML_POSTFIX));
		}
	}

	/**
	 * Writes an enumeration per table of tables to dirPath, as "tableName.xml": one item per row,
	 * its id from the primary key (or first) column and its value from the next column, read on
	 * the engine engineName.
	 */
	public void generateEnums(String engineName, TreeNode tables, String dirPath) {
		int n = tables.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode table = tables.child(i);
			String tableName = table.attribute(DbMetaConstants.NAME_NAME).stripedStringValue();
			TreeNode columns = table.child(DbMetaConstants.COLUMNS_NAME);
			if (columns.getChildCount() < 2) {
				Debug.traceErr("ds.CAN_err_enum_table_needs_two_columns::" + tableName);
				continue;
			}
			String idField = getPkColumn(table);
			if (idField == null)
				idField = columns.child(0).attribute(DbMetaConstants.NAME_NAME).stripedStringValue();
			String valueField = null;
			for (int j = 0, m = columns.getChildCount(); j < m && valueField == null; j++) {
				String name = columns.child(j).attribute(DbMetaConstants.NAME_NAME).stripedStringValue();
				if (!name.equals(idField))
					valueField = name;
			}
			List fields = new ArrayList(2);
			fields.add(idField);
			fields.add(valueField);
			List rows = SQL.begin().select().fields(fields).from().table(tableName).end().query(engineName)
					.matrixValue();
			TreeNode enumNode = TreeNode.make(DsConstants.ENUM_NAME);
			enumNode.setAttribute(DsConstants.NAME_NAME, tableName);
			for (int j = 0, m = rows == null ? 0 : rows.size(); j < m; j++) {
				Object[] row = (Object[]) rows.get(j);
				TreeNode item = TreeNode.make("item");
				item.setAttribute(DsConstants.ID_NAME, String.valueOf(row[0]));
				item.setAttribute(DsConstants.VALUE_NAME, row[1]);
				enumNode.appendChild(item);
			}
			save(enumNode, new File(dirPath, tableName + DsConstants.XML_POSTFIX));
		}
	}

	void save(TreeNode node, File file) {
		file.getParentFile().mkdirs();
		try {
			Writer out = new FileWriter(file);
			try {
				node.saveTo(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
}
