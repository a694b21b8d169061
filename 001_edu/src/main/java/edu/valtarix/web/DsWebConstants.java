/*
 * String keys for data-source request and page values: primary key field and value, record,
 * entity, relation and metadata names, then query, condition and filter parameters, and the pager.
 * Extends WebConstants, so implementors also see those keys.
 */
package edu.valtarix.web;

public interface DsWebConstants extends WebConstants {
	final static String PK_FIELD_NAME = "pkField";
	final static String PK_VALUE_NAME = "pkValue";
	final static String RECORD_NAME = "record";
	final static String ENTITY_NAME = "entity";
	final static String RELATION_NAME = "relation";
	final static String DS_META_NAME = "dsMeta";

	final static String QUERY_FIELD_NAME = "queryField";
	final static String QUERY_VALUE_NAME = "queryValue";
	final static String CONDITION_NAME = "condition";
	final static String FILTER_FIELD_NAME = "filterField";
	final static String FILTER_OP_NAME = "filterOp";
	final static String FILTER_VALUE_NAME = "filterValue";
	
	final static String PAGER_NAME = "pager";
}
