/*
 * Shared string constants for the data-storage code: default values, audit column names,
 * configuration key names and JDBC metadata column labels. The interface declares no methods and
 * holds no behaviour.
 */
package edu.valtarix.model.stg.ds.spi;

public interface DbDataConstants {

	/**
	 * Includes the leading dot, so it is appended directly with no separator.
	 */
	public static final String XML_POSTFIX = ".xml";

	/**
	 * gb2312 is a simplified-Chinese character set name as accepted by java.nio.charset.Charset.
	 */
	public static final String DEFAULT_CHARACTER_ENCODING = "gb2312";

	/**
	 * These two hold default values rather than key names; DEFAULT_ID_FIELD has the same value as
	 * ID_NAME.
	 */
	public static final String DEFAULT_ID_MAP_TABLE = "id_map";

	public static final String DEFAULT_ID_FIELD = "id";
	
	/**
	 * Upper-case column names, unlike the camel-case key names below.
	 */
	public static final String DBF_UPDATER_ID = "UPDATER_ID";
	public static final String DBF_UPDATE_TIME = "UPDATE_TIME";
	public static final String DBF_CREATER_ID = "CREATER_ID";
	public static final String DBF_CREATE_TIME = "CREATE_TIME";

	/**
	 * Fields from here on drop the modifiers, but interface fields are implicitly public static
	 * final, so they are constants like those above.
	 */
	String DATA_SOURCE_NAME = "dataSource";

	String DAO_NAME = "dao";

	String ENTITY__NAME_NAME = "entityName";

	String TYPE_DB_TABLE = "dbTable";

	String USE_TXN_MANAGER_NAME = "useTxnManager";

	String KEY_FIELD_NAME = "keyField";

	String NAME_FIELD_NAME = "nameField";

	String DB_NAME = "db";

	String ENGINE_NAME = "engine";

	String TABLE_NAME = "table";

	String VIEW_NAME = "view";

	String DEFAULT_ENGINE_NAME = "default";

	String DB_ID_MAP_TABLE = "idMapTable";

	String DB_ID_MAP_NAME = "idMapName";

	String ID_GENERATOR_NAME = "idGenerator";

	String USE_CUSTOM_ID_NAME = "useCustomId";

	String ORDER_FIELD_NAME = "orderField";

	String DEFAULT_ORDER_NAME = "defaultOrder";

	String REFERENCES_NAME = "references";

	String REFERENCE_NAME = "reference";

	String REF_DATA_SOURCE = "refDataSource";

	String REF_FIELDS_NAME = "refFields";

	String MAPPING_NAME = "mapping";

	String REFERER_NAME = "referer";

	String REFEREE_NAME = "referee";

	String KEY_INFO_FIELDS_NAME = "keyInfoFields";

	String DB_SIZE_NAME = "dbSize";

	String SIZE_NAME = "size";

	String DATE_NAME = "date";

	String STRING_NAME = "string";

	String ALIAS_NAME = "alias";

	String TYPE_NAME = "type";

	String FIELD_NAME = "field";

	String FIELDS_NAME = "fields";

	String UI_NAME_NAME = "uiName";

	String DB_NAME_NAME = "dbName";

	String VIEW_NAME_NAME = "viewName";

	String NAME_NAME = "name";

	String MAX_LENGTH_NAME = "maxLength";

	/**
	 * NULLABLE_NAME is "nullable", distinct from the JDBC label FIELD_IS_NULLABLE further down.
	 */
	String NULLABLE_NAME = "nullable";

	String DEFAULT_VALUE_NAME = "defaultValue";

	String SCHEMA_NAME = "schema";

	String IS_PRIMARY_KEY_NAME = "isPrimaryKey";

	String PRIMARY_KEY_NAME = "primaryKey";

	String UNIQUE_NAME = "unique";

	String TABLES_NAME = "tables";

	String COLUMNS_NAME = "columns";

	String COLUMN_NAME = "column";

	String PRIMARY_KEYS_NAME = "primaryKeys";

	String INDICES_NAME = "indices";

	String QUERIABLE_NAME = "queriable";

	String VISIBLE_NAME = "visible";

	String LISTABLE_NAME = "listable";

	String VIEWABLE_NAME = "viewable";

	String UPDATABLE_NAME = "updatable";

	String ADDABLE_NAME = "addable";

	String AUTO_NAME = "auto";

	String SHOW_SIZE_NAME = "showSize";

	String JS_VALIDATOR_NAME = "jsValidator";

	String TREE_META_NAME = "treeMeta";
	
	String LAYER_CODE_FIELD_NAME = "layerCodeField";

	String LAYER_LEVEL_FIELD_NAME = "layerLevelField";

	String LAYER_CODE_SEPARATOR_NAME = "layerCodeSeparator";

	String PARENT_ID_FIELD_NAME = "parentIdField";

	String COMMANDS_NAME = "commands";

	String COMMAND_NAME = "command";

	/**
	 * The value is "tree", not a string built from the constant's name, so any lookup through this
	 * constant uses "tree".
	 */
	String DEFAULT_NODE_NAME = "tree";

	String RELATED_NAME = "related";

	String REF_NAME = "ref";

	String VALUE_FIELDS_NAME = "valueFields";

	String QUERY_TRANSFORMER_NAME = "queryTransformer";

	String FORMULA_NAME = "formula";

	String ENUM_NAME = "enum";

	String SRC_NAME = "src";

	String VALUE_NAME = "value";

	String INFO_NAME = "info";

	String VALIDATOR_NAME = "validator";

	String TRANSFORMER_NAME = "transformer";

	String CLASS_NAME = "class";

	String QUERY_NAME = "query";

	String BASE_TABLE_NAME = "baseTable";

	String BASE_NAME_NAME = "baseName";

	String BASE_PK_FIELD_NAME = "basePkField";

	/**
	 * Same value as DEFAULT_ID_FIELD, so code comparing strings cannot tell which constant
	 * produced "id".
	 */
	String ID_NAME = "id";

	String CODE_NAME = "code";

	String CACHEABLE_NAME = "cacheable";

	String ID_FIELD_NAME = "idField";

	/**
	 * Differs from VALUE_FIELDS_NAME only by the final "s"; the same pairing exists for
	 * FIELD/FIELDS, COLUMN/COLUMNS and REFERENCE/REFERENCES.
	 */
	String VALUE_FIELD_NAME = "valueField";

	String CODE_FIELD_NAME = "codeField";

	String SQL_NAME = "sql";

	String BASE_NAME = "base";

	String RELATION_NAME = "relation";

	String MAJOR_FIELD_NAME = "majorField";

	String DETAIL_FIELD_NAME = "detailField";

	String MAJOR_NAME = "major";

	String DETAIL_NAME = "detail";

	// jdbc specification

	String FIELD_COLUMN_NAME = "COLUMN_NAME";

	/**
	 * Together with FIELD_COLUMN_NAME just above, the constants through FIELD_TABLE_NAME are
	 * column labels of the result set from java.sql.DatabaseMetaData.getColumns;
	 * FIELD_PKTABLE_NAME and FIELD_PKCOLUMN_NAME are labels from its getImportedKeys and
	 * getExportedKeys results.
	 */
	String FIELD_COLUMN_SIZE = "COLUMN_SIZE";

	String FIELD_TYPE_NAME = "TYPE_NAME";

	String FIELD_DATA_TYPE = "DATA_TYPE";

	String FIELD_IS_NULLABLE = "IS_NULLABLE";

	String FIELD_COLUMN_DEF = "COLUMN_DEF";

	String FIELD_TABLE_SCHEM = "TABLE_SCHEM";

	String FIELD_TABLE_NAME = "TABLE_NAME";

	String FIELD_PKTABLE_NAME = "PKTABLE_NAME";

	String FIELD_PKCOLUMN_NAME = "PKCOLUMN_NAME";

	String FIELD_PKSCHEM_NAME = "PKSCHEM_NAME";

	/**
	 * The ATTR_ constants repeat the FIELD_ values one for one, so either set matches the same
	 * labels and they compare equal.
	 */
	String ATTR_COLUMN_NAME = "COLUMN_NAME";

	String ATTR_COLUMN_SIZE = "COLUMN_SIZE";

	String ATTR_TYPE_NAME = "TYPE_NAME";

	String ATTR_DATA_TYPE = "DATA_TYPE";

	String ATTR_IS_NULLABLE = "IS_NULLABLE";

	String ATTR_COLUMN_DEF = "COLUMN_DEF";

	String ATTR_TABLE_SCHEM = "TABLE_SCHEM";

	String ATTR_TABLE_NAME = "TABLE_NAME";

	String ATTR_PKTABLE_NAME = "PKTABLE_NAME";

	String ATTR_PKCOLUMN_NAME = "PKCOLUMN_NAME";

	String ATTR_PKSCHEM_NAME = "PKSCHEM_NAME";

}
