/*
 * Reads JDBC DatabaseMetaData through a TransactionMode and returns it as TreeNode trees named by
 * DbMetaConstants. Each metadata read opens its own transaction, takes the metadata from the
 * transaction's engine and copies result-set columns into child nodes. In finally it closes the
 * result set and ends the transaction with true, and an SQLException is rethrown through
 * Exceptions.source. getTablesMeta lists tables with getTables, then calls getTableMeta for each
 * row, so one call opens one transaction for the listing plus one per table.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class DbMeta implements DbMetaConstants {
	TransactionMode db;
	public DbMeta(String config) {
		this.db = new TransactionMode(config);
	}
	

	/**
	 * Close errors are swallowed so that, inside a finally block, a failing close neither hides
	 * the original exception nor skips the endTransaction call after it.
	 */
	void safeClose(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			;
		}
	}

	public TreeNode getCatalogs() {
		TreeNode catalogs = TreeNode.make(CATALOGS_NAME);
		TransactionMode tx = db.beginTransaction();
		ResultSet rs = null;
		try {
			DatabaseMetaData meta = tx.getDbEngine().getMetaData();
			rs = meta.getCatalogs();
			while (rs.next()) {
				TreeNode catalog = TreeNode.make(CATALOG_NAME);
				// Column 1 of getCatalogs is TABLE_CAT in JDBC order.
				catalog.setAttribute(NAME_NAME, rs.getString(1));
				catalogs.appendChild(catalog);
			}
			return catalogs;
		} catch (SQLException e) {
			throw Exceptions.source(e);
		} finally {
			safeClose(rs);
			tx.endTransaction(true);			
		}	
	}

	public TreeNode getSchemas() {
		TreeNode schemas = TreeNode.make(SCHEMAS_NAME);
		TransactionMode tx = db.beginTransaction();
		ResultSet rs = null;
		try {
			DatabaseMetaData meta = tx.getDbEngine().getMetaData();
			rs = meta.getSchemas();
			while (rs.next()) {
				TreeNode schema = TreeNode.make(SCHEMA_NAME);
				// Column 1 of getSchemas is TABLE_SCHEM.
				schema.setAttribute(NAME_NAME, rs.getString(1));
				schemas.appendChild(schema);
			}
			return schemas;
		} catch (SQLException e) {
			throw Exceptions.source(e);
		} finally {
			safeClose(rs);
			tx.endTransaction(true);			
		}	
	}
	public TreeNode getTableTypes() {
		TreeNode tableTypes = TreeNode.make(TABLE_TYPES_NAME);
		TransactionMode tx = db.beginTransaction();
		ResultSet rs = null;
		try {
			DatabaseMetaData meta = tx.getDbEngine().getMetaData();
			rs = meta.getTableTypes();
			while (rs.next()) {
				TreeNode tableType = TreeNode.make(TABLE_TYPE_NAME);
				// Unlike catalogs and schemas, each table type is stored as the node's value, not
				// as a name attribute.
				tableType.setValue(rs.getString(1));
				tableTypes.appendChild(tableType);
			}
			return tableTypes;
		} catch (SQLException e) {
			throw Exceptions.source(e);
		} finally {
			safeClose(rs);
			tx.endTransaction(true);			
		}
	}
	

	public TreeNode getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) {
		// A null name pattern means all tables, and null types narrow the listing to TABLE and
		// VIEW instead of passing null, which JDBC treats as every type.
		if (tableNamePattern == null) {
			tableNamePattern = WILDCARD;
		}
		if (types == null) {
			types = new String[] {TABLE_TYPE, VIEW_TYPE};
		}
		TreeNode tables = TreeNode.make(TABLES_NAME);
		TransactionMode tx = db.beginTransaction();
		ResultSet rs = null;
		try {
			DatabaseMetaData meta = tx.getDbEngine().getMetaData();
			rs = meta.getTables(catalog, schemaPattern, tableNamePattern, types);
			while (rs.next()) {
				TreeNode table = TreeNode.make(TABLE_NAME);
				// Columns 1 to 5 of getTables are TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE
				// and REMARKS; catalog and schema may be null.
				table.setAttribute(CATALOG_NAME, rs.getString(1));
				table.setAttribute(SCHEMA_NAME, rs.getString(2));
				table.setAttribute(NAME_NAME, rs.getString(3));
				table.setAttribute(TYPE_NAME, rs.getString(4));
				table.setAttribute(REMARKS_NAME, rs.getString(5));
				tables.appendChild(table);
			}
			return tables;
		} catch (SQLException e) {
			throw Exceptions.source(e);
		} finally {
			safeClose(rs);
			tx.endTransaction(true);			
		}	
	}


	/**
	 * Builds the table node from the arguments as given, without checking that the table exists;
	 * its only child is the columns node, and tableName must be exact because getColumns rejects
	 * wildcards.
	 */
	public TreeNode getTableMeta(String catalog, String schema, String tableName) {
		TreeNode table = TreeNode.make(TABLE_NAME);
		table.setAttribute(NAME_NAME, tableName);
		table.setAttribute(CATALOG_NAME, catalog);
		table.setAttribute(SCHEMA_NAME, schema);
		
		TreeNode columns = getColumns(catalog, schema, tableName);
		table.appendChild(columns);
		
		return table;
	}
	
	boolean hasWildcard (String name) {
		if (name.indexOf(WILDCARD) >= 0) {
			return true;
		} 
		return false;
	}
	// Maps a java.sql.Types code to a generic type name.
	String toTypeName(short sqlType) {
		switch(sqlType) {
		case Types.TINYINT:
		case Types.INTEGER:
		case Types.SMALLINT:
			return TYPE_INTEGER;
		case Types.BIGINT:
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			return TYPE_NUMERIC;
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return TYPE_BLOB;
		case Types.LONGVARCHAR:
		case Types.CLOB:
			return TYPE_CLOB;
		case Types.CHAR:
		case Types.VARCHAR:
			return TYPE_STRING;
		case Types.DATE:
		case Types.TIMESTAMP:
			return TYPE_DATE;
		default:
			Debug.traceErr("db.CAN_err_unknown_type::" + sqlType);
			return TYPE_UNKNOWN;
		}
	}
	
	TreeNode makePrimaryKey(String catalog, String schema, String tableName) {
		return TreeNode.make(PRIMARY_KEY_NAME);
		
	}
	TreeNode getColumns(String catalog, String schema, String tableName) {
		// A "%" in tableName fails this check, since primary keys are fetched for that single
		// exact name.
		Debug.check(!hasWildcard(tableName), tableName);
		TreeNode columns = TreeNode.make(COLUMNS_NAME);
		TransactionMode tx = db.beginTransaction();
		ResultSet rs = null;
		try {
			DatabaseMetaData meta = tx.getDbEngine().getMetaData();
			rs = meta.getPrimaryKeys(catalog, schema, tableName);
			List primaryKeys = new ArrayList();
			while (rs.next()) {
				//TABLE_CAT String => table catalog (may be null) 1
				//TABLE_SCHEM String => table schema (may be null) 2
				//TABLE_NAME String => table name 3
				//COLUMN_NAME String => column name 4
				String keyName = rs.getString(4);
				primaryKeys.add(keyName);
			}
			// Closing and nulling the first result set before rs is reused means finally closes
			// only the second one, and a failure in between cannot close the first twice.
			safeClose(rs); rs = null;

			rs = meta.getColumns(catalog, schema, tableName, "%");
			while (rs.next()) {
				TreeNode column = TreeNode.make(COLUMN_NAME);
				// JDBC getColumns positions: 4 COLUMN_NAME, 5 DATA_TYPE, 7 COLUMN_SIZE, 9
				// DECIMAL_DIGITS, 12 REMARKS, 13 COLUMN_DEF, 18 IS_NULLABLE; size, digits and
				// nullable are kept as strings.
				String name = rs.getString(4);
				column.setAttribute(NAME_NAME, name);
				if (primaryKeys != null && primaryKeys.contains(name)) {
					// Only key columns get isPrimaryKey set to TRUE here; other columns are not
					// given a value for it.
					column.child(IS_PRIMARY_KEY_NAME).setValue(Boolean.TRUE);
				}
				column.child(TYPE_NAME).setValue(toTypeName(rs.getShort(5)));
				column.child(SIZE_NAME).setValue(rs.getString(7));
				column.child(FRACTAL_NAME).setValue(rs.getString(9));
				column.child(REMARKS_NAME).setValue(rs.getString(12));
				column.child(DEFAULT_NAME).setValue(rs.getString(13));
				column.child(NULLABLE_NAME).setValue(rs.getString(18));
				
				columns.appendChild(column);			
			}

			return columns;			
		} catch (SQLException e) {
			throw Exceptions.source(e);
		} finally {
			safeClose(rs);
			tx.endTransaction(true);			
		}	
	}
	public TreeNode getTablesMeta(String catalog, String schemaPattern, String tableNamePattern, String[] types) {
		// Here a null pattern becomes "%" directly, while null types are left for getTables to
		// default to TABLE and VIEW.
		if (tableNamePattern == null) {
			tableNamePattern = "%";
		}
		TreeNode tables = TreeNode.make(TABLES_NAME);
		TreeNode tableInfo = this.getTables(catalog, schemaPattern, tableNamePattern, types);
		int n = tableInfo.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode node = tableInfo.child(i);
			TreeNode meta = this.getTableMeta(
				node.attribute(CATALOG_NAME).stripedStringValue(),
				node.attribute(SCHEMA_NAME).stripedStringValue(),
				node.attribute(NAME_NAME).stringValue());
			tables.appendChild(meta);
		}
		return tables;
	}
}
