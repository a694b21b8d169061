/*
 * Element and attribute names for the TreeNode trees DbMeta builds, the generic type names
 * toTypeName returns, the pattern wildcard and the default table types.
 */
package edu.valtarix.db.util;

public interface DbMetaConstants {
	String CATALOGS_NAME = "catalogs";
	String CATALOG_NAME = "catalog";
	String SCHEMA_NAME = "schema";
	String SCHEMAS_NAME = "schemas";
	String TABLE_TYPE_NAME = "tableType";
	String TABLE_TYPES_NAME = "tableTypes";
	String NAME_NAME = "name";
	String TYPE_NAME = "type";
	String TABLE_NAME = "table";
	String TABLES_NAME = "tables";
	String COLUMN_NAME = "column";
	String COLUMNS_NAME = "columns";
	String REMARKS_NAME = "remarks";
	String REFERENCE_NAME = "reference";
	String REFERENCES_NAME = "references";
	String PRIMARY_KEY_NAME = "primaryKey";
	String SIZE_NAME = "size";
	String NULLABLE_NAME = "nullable";
	String FRACTAL_NAME = "fractal";
	String DEFAULT_NAME = "default";
	/**
	 * JDBC pattern wildcard: DbMeta uses it when no table-name pattern is given and refuses it in
	 * an exact table name.
	 */
	String WILDCARD = "%";
	String IS_PRIMARY_KEY_NAME = "isPrimaryKey";
	
	String TYPE_STRING = "string";
	String TYPE_INTEGER = "integer";
	String TYPE_NUMERIC = "numeric";
	String TYPE_CLOB = "clob";
	String TYPE_BLOB = "blob";
	String TYPE_DATE = "date";
	String TYPE_UNKNOWN = "unknown";
	
	/**
	 * Types getTables passes when the caller gives none.
	 */
	String TABLE_TYPE = "TABLE";
	String VIEW_TYPE = "VIEW";
}
