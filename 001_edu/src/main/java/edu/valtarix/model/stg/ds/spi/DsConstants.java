/*
 * Collects the string and boolean constants used when reading and describing data source
 * configuration: template paths, element and attribute names, default flag values, field type
 * names, and audit column and property names. As interface fields they are implicitly public,
 * static and final whether or not those modifiers are written. Because they are compile-time
 * constants, their values are copied into each class that reads them, so changing a value takes
 * effect only after those classes are recompiled.
 */
package edu.valtarix.model.stg.ds.spi;

/**
 * 面向DS中的"ds.xml"配置文件中使用到的常量列表
 */
public interface DsConstants {

	/**
	 * The view and base template paths share one directory and differ only in file name, so moving
	 * either template means updating its constant here.
	 */
	final static String DS_CONFIG_VIEW_TPL = "/_config/ds/ds_config_view.tpl";

	final static String DS_CONFIG_BASE_TPL = "/_config/ds/ds_config_base.tpl";

	/**
	 * INIT_TPL_NAME and AFTER_TPL_NAME are short camelCase keys, not paths; the full template
	 * locations are held separately in the two constants above.
	 */
	final static String INIT_TPL_NAME = "initTpl";

	final static String AFTER_TPL_NAME = "afterTpl";

	final static String SERIALIZER_NAME = "serializer";

	/**
	 * Unlike the other names, this value is a dotted name with an underscore, so it must be
	 * matched as the whole string, dots and underscore included.
	 */
	final static String VAR_DS_META_USE_CACHE = "ds.meta.use_cache";

	final static String DS_META_NAME = "dsMeta";

	final static String FIELD_META_NAME = "fieldMeta";

	/**
	 * gb2312 is a simplified Chinese charset name that Java's charset support recognises;
	 * characters outside that set cannot be encoded with it.
	 */
	final static String DEFAULT_CHARACTER_ENCODING = "gb2312";

	/**
	 * The prefix ends with a colon, so stripping its six characters from a value such as
	 * "class:a.B" leaves "a.B".
	 */
	final static String CLASS_PATH_PREFIX = "class:";

	final static String METHOD_BIND_META = "bindMeta";

	/**
	 * TPL_TAG_NAME and DS_INPUTOR_NAME carry a colon-separated prefix in the manner of a qualified
	 * XML name, so they match only names written with that exact prefix.
	 */
	final static String TPL_TAG_NAME = "tpl:tag";

	/**
	 * ASC_NAME and DESC_NAME are lowercase; a mixed-case "ASC" is a different string under equals.
	 */
	final static String ASC_NAME = "asc";

	final static String DESC_NAME = "desc";

	/**
	 * KEYS_NAME and KEY_NAME differ only by the trailing s, as do many plural and singular pairs
	 * here, such as FIELDS_NAME and FIELD_NAME.
	 */
	final static String KEYS_NAME = "keys";

	final static String KEY_NAME = "key";

	final static String CATEGORY_NAME = "category";

	final static String CONDITION_NAME = "condition";

	final static String DESCRIPTION_NAME = "description";

	final static String QUICK_QUERY_NAME = "quick-query";

	final static String QUERIES_NAME = "queries";

	final static String LOCAL_FIELD_NAME = "localField";

	final static String LOCAL_NAME_FIELD_NAME = "localNameField";

	final static String RELATED_FIELD_NAME = "relatedField";

	final static String RELATED_NAME_FIELD_NAME = "relatedNameField";

	final static String RELATED_ENTITY_NAME = "relatedEntity";

	final static String RELATED_OBJECT_NAME = "relatedObject";

	final static String MAPPING_FIELD_NAME = "mappingField";

	final static String MAPPING_NAME_FIELD_NAME = "mappingNameField";

	final static String MAPPING_ENUM_NAME = "mappingEnum";

	final static String SHORT_LIST_FIELDS_NAME = "shortListFields";

	final static String URL_NAME = "url";

	final static String ADD_NAME = "add";

	final static String ADDABLE_NAME = "addable";

	final static String APPLY_TO_NAME = "applyTo";

	final static String AUTO_EXPR_NAME = "autoExpr";

	final static String BASE_NAME_NAME = "baseName";

	final static String CACHEABLE_NAME = "cacheable";

	final static String CLASS_NAME = "class";

	final static String CODE_NAME = "code";

	final static String CODE_FIELD_NAME = "codeField";

	final static String CONFIG_NAME = "config";

	final static String CONTEXTUALIZABLE_NAME = "contextualizable";

	final static String DATA_SOURCE_NAME = "dataSource";

	final static String DEFAULT_NAME = "default";

	final static String DEFAULT_EXPR_NAME = "defaultExpr";

	final static String DEFAULT_ORDER_NAME = "defaultOrder";

	/**
	 * Differs from INPUTOR_NAME by the prefix and by its capital I, so under case-sensitive string
	 * comparison the two never match each other.
	 */
	final static String DS_INPUTOR_NAME = "ds:Inputor";

	final static String DUMP_NAME = "dump";

	final static String ENUM_NAME = "enum";

	final static String ENUM_NAME_NAME = "enumName";

	final static String EXPORT_EXPR_NAME = "exportExpr";

	final static String FATAL_NAME = "fatal";

	final static String FIELD_NAME = "field";

	final static String FIELDS_NAME = "fields";

	final static String FILTER_NAME = "filter";

	final static String FILTERS_NAME = "filters";

	final static String FORMULA_NAME = "formula";

	final static String FOREIGN_KEY_NAME = "foreignKey";

	final static String FOREIGN_NAME_NAME = "foreignName";

	final static String FOREIGN_FIELDS_NAME = "foreignFields";

	final static String GLOBAL_NAME = "global";

	final static String GROUP_NAME = "group";

	final static String GROUP_FIELD_NAME = "groupField";

	final static String GROUP_ENUM_NAME = "groupEnum";

	final static String HIGH_VALUE_NAME = "highValue";

	final static String ID_NAME = "id";

	final static String ID_FIELD_NAME = "idField";

	final static String IMPORT_EXPR_NAME = "importExpr";

	final static String INTERCEPTORS_NAME = "interceptors";

	final static String INTERCEPTOR_NAME = "interceptor";

	final static String IN_TRANSFORMER_NAME = "inTransformer";

	final static String TYPE_FIELD_NAME = "typeField";

	final static String KEY_FIELD_NAME = "keyField";

	final static String KEY_FIELDS_NAME = "keyFields";

	final static String KEY_INFO_FIELDS_NAME = "keyInfoFields";

	final static String LAYER_CODE_FIELD_NAME = "layerCodeField";

	final static String LAYER_LEVEL_FIELD_NAME = "layerLevelField";

	final static String LAYER_CODE_SEPARATOR_NAME = "layerCodeSeparator";

	/**
	 * The value is "dynamic" rather than the constant's name, so configuration must use the
	 * shorter word.
	 */
	final static String DYNAMIC_LOAD_NAME = "dynamic";

	final static String CHILDREN_FIELD_NAME = "childrenField";

	final static String IS_LEAF_FIELD_NAME = "isLeafField";

	final static String LOCAL_NAME_NAME = "localName";

	final static String PARENT_ID_FIELD_NAME = "parentIdField";

	final static String INPUTOR_NAME = "inputor";

	final static String INPUTORS_NAME = "inputors";

	final static String LAYOUTS_NAME = "layouts";

	final static String LAYOUT_NAME = "layout";

	final static String LISTABLE_NAME = "listable";

	final static String LOCATOR_NAME = "locator";

	final static String LOCAL_FIELDS_NAME = "localFields";

	final static String LOCAL_KEY_NAME = "localKey";

	final static String LOCATION_NAME = "location";

	final static String LOW_VALUE_NAME = "lowValue";

	final static String MAJOR_NAME = "major";

	final static String MAPPING_NAME = "mapping";

	final static String MAPPINGS_NAME = "mappings";

	final static String MAX_LENGTH_NAME = "maxLength";

	final static String WIDTH_NAME = "width";

	final static String MODE_NAME = "mode";

	final static String NAME_NAME = "name";

	final static String NAME_FIELD_NAME = "nameField";

	final static String NULLABLE_NAME = "nullable";

	final static String PRECISION_NAME = "precision";

	final static String EXPORTABLE_NAME = "exportable";

	final static String OPERATION_NAME = "operation";

	final static String ORDER_FIELD_NAME = "orderField";

	final static String ORDERABLE_NAME = "orderable";

	final static String OUT_TRANSFORMER_NAME = "outTransformer";

	final static String OUT_EXPR_NAME = "outExpr";

	final static String ORDER_NAME = "order";

	final static String ORDER_BY_NAME = "orderBy";

	final static String POP_STYLE_NAME = "popStyle";

	final static String ENTITY_FORMULA_NAME = "entityFormula";

	final static String IN_EXPR_NAME = "inExpr";

	final static String PARAMETERIZABLE_NAME = "parameterizable";

	final static String PK_FIELD_NAME = "pkField";

	final static String PROCESS_NAME = "process";

	final static String PROVIDER_NAME = "provider";

	final static String PUBLIC_NAME = "public";

	final static String QUERIABLE_NAME = "queriable";

	final static String QUERY_NAME = "query";

	final static String READ_ONLY_NAME = "readOnly";

	final static String REF_NAME = "ref";

	final static String REFERENCE_NAME = "reference";

	final static String REFERENCES_NAME = "references";

	final static String RELATIONS_NAME = "relations";

	final static String RELATION_NAME = "relation";

	final static String REF_FIELDS_NAME = "refFields";

	final static String REF_KEY_FIELD_NAME = "refKeyField";

	final static String REMOVE_NAME = "remove";

	final static String RESET_NAME = "reset";

	final static String SECURE_NAME = "secure";

	final static String SELECTOR_NAME = "selector";

	final static String SET_NAME = "set";

	final static String SHOW_NAME_NAME = "showName";

	final static String SHOW_FOR_EDIT_NAME = "showForEdit";

	final static String SIZE_NAME = "size";

	final static String STORE_TYPE_NAME = "storeType";

	final static String STORE_SIZE_NAME = "storeSize";

	final static String SRC_NAME = "src";

	final static String STAMP_CREATE_NAME = "stampCreate";

	final static String STAMP_UPDATE_NAME = "stampUpdate";

	final static String STYLE_NAME = "style";

	final static String SUB_PROVIDERS_NAME = "subProviders";

	final static String SUB_PROVIDER_NAME = "subProvider";

	final static String TREE_META_NAME = "treeMeta";

	final static String TRUE_NAME = "true";

	final static String TYPE_NAME = "type";

	final static String UPDATABLE_NAME = "updatable";

	final static String UPDATE_NAME = "update";

	final static String USE_TXN_MANAGER_NAME = "useTxnManager";

	final static String VALIDATOR_NAME = "validator";

	final static String VALIDATORS_NAME = "validators";

	final static String VALUE_NAME = "value";

	final static String VALUE_FIELD_NAME = "valueField";

	final static String VALUE_FIELDS_NAME = "valueFields";

	final static String VAR_NAME = "var";

	final static String VARS_NAME = "vars";

	final static String VIEWABLE_NAME = "viewable";

	final static String VIEWER_NAME = "viewer";

	final static String VIEWERS_NAME = "viewers";

	final static String VIEW_TYPE_NAME = "viewType";

	final static String VIRTUAL_NAME = "virtual";

	final static String VISIBLE_NAME = "visible";

	final static String QUERIER_NAME = "querier";

	final static String QUERIERS_NAME = "queriers";

	final static String SUPPORT_INSTANCE_FIELD_NAME = "supportInstanceField";

	/**
	 * The four boolean defaults pair by name with SECURE_NAME, USE_TXN_MANAGER_NAME,
	 * READ_ONLY_NAME and RESET_NAME; two are false and two are true.
	 */
	public final static boolean DEFAULT_SECURE_VALUE = false;

	public final static boolean DEFAULT_USE_TXN_MANAGER_VALUE = true;

	public final static boolean DEFAULT_READ_ONLY_VALUE = false;

	public final static boolean DEFAULT_RESET_VALUE = true;

	/**
	 * The prefix is underscore, f, underscore, so a prefixed name such as "_f_total" keeps its
	 * original name from the fourth character on.
	 */
	public final static String TEMP_FIELD_PREFIX = "_f_";

	public final static String DEFAULT_MODE_VALUE = "default";

	/**
	 * WILD_CHAR is a one-character String, not a char, so compare it with equals.
	 */
	public final static String WILD_CHAR = "*";

	public final static String TABLE_NAME = "table";

	public final static String VIEW_NAME = "view";

	public final static String ENGINE_NAME = "engine";

	/**
	 * DEFAULT_ENGINE_NAME, DEFAULT_MODE_VALUE and DEFAULT_NAME all hold "default", so code
	 * comparing raw strings cannot tell which of them produced a value.
	 */
	public final static String DEFAULT_ENGINE_NAME = "default";

	public final static String DB_NAME = "db";

	/**
	 * The type names are lowercase words; "number", "long" and "integer" are three distinct type
	 * strings, and because "datetime" starts with "date", a prefix test would confuse the two.
	 */
	public final static String TYPE_STRING = "string";

	public final static String TYPE_DATE = "date";

	public final static String TYPE_DATETIME = "datetime";

	public final static String TYPE_NUMBER = "number";

	public final static String TYPE_LONG = "long";

	public final static String TYPE_INTEGER = "integer";

	public final static String TYPE_BLOB = "blob";

	public final static String TYPE_CLOB = "clob";

	/**
	 * ENTITY_NAME_NAME and ENTITY_CLASS_NAME are camelCase keys like the other attribute names,
	 * although they are declared with explicit public modifiers.
	 */
	public final static String ENTITY_NAME_NAME = "entityName";
  
	public final static String ENTITY_CLASS_NAME = "entityClass";

	/**
	 * Includes the leading dot, so appending it to "orders" gives "orders.xml" without adding a
	 * separator.
	 */
	public final static String XML_POSTFIX = ".xml";

	/**
	 * The four names below are snake_case, unlike the camelCase PROP_ constants that follow;
	 * creater_id pairs with createrId, create_time with createTime, and so on.
	 */
	public final static String CREATER_ID_NAME = "creater_id";

	public final static String CREATE_TIME_NAME = "create_time";

	public final static String UPDATER_ID_NAME = "updater_id";

	public final static String UPDATE_TIME_NAME = "update_time";

	/**
	 * PROP_CREATER and PROP_UPDATER are the bare words, and the _ID variants add an Id suffix, so
	 * each pair gives two distinct property names.
	 */
	public final static String PROP_CREATER = "creater";

	public static final String PROP_CREATER_ID = "createrId";

	public final static String PROP_CREATE_TIME = "createTime";

	public final static String PROP_UPDATER = "updater";

	public final static String PROP_UPDATER_ID = "updaterId";

	public final static String PROP_UPDATE_TIME = "updateTime";

	/**
	 * ACTIONS_NAME, FOR_NAME and GET_NAME are lowercase words; "for" matches a Java keyword but is
	 * only string data here.
	 */
	public final static String ACTIONS_NAME = "actions";

	public final static String FOR_NAME = "for";

	public final static String GET_NAME = "get";

}
