/*
 * Attribute and child-node names read from transfer configuration trees, such as the "from", "to",
 * "filter" and "mapping" keys.
 */
package edu.valtarix.tools.etl;

public interface TransferConstants {
	public static final String DATASOURCE_NAME = "dataSource";
	public static final String FROM_NAME = "from";
	public static final String TO_NAME = "to";
	public static final String FILTER_NAME = "filter";
	public static final String MAPPING_NAME = "mapping";
	public static final String FIELD_NAME = "field";
	public static final String CLASS_NAME = "class";
	
}
