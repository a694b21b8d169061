/*
 * Names shared by the database config classes: suffixes appended to a table prefix to form table
 * names, column names, and the field lists selected from the tables. Readers rely on field order
 * in the full lists. The value is at index 2, and creator, create time, updater and update time
 * sit at indexes 4 to 7. VariantRows reads rows by those positions.
 */
package edu.valtarix.config.spi;

public interface ConfigTableConstants {
	
	String VARS_SUFFIX = "odb11955";

	String VARS_INFO_SUFFIX = "odb11957";

	String USER_VARS_SUFFIX = "odb11959";

	String USER_VARS_INFO_SUFFIX = "odb11961";

	String EXTRA_SUFFIX_A = "odb11963";

	String EXTRA_SUFFIX_B = "odb11965";

	String EXTRA_SUFFIX_C = "odb11967";

	String CONFIG_NAME = "config";

	String[] INFO_FIELDS = new String[] { "odb11970", "odb11971", "odb11972" };

	String[] ALL_FIELDS = new String[] { "odb11970", "odb11971", "odb11974",
			"odb11972", "creater_id", "create_time",
			"updater_id", "update_time" };

	String[] USER_INFO_FIELDS = new String[] { "odb11970", "odb11971",
			"odb11972" };

	String[] USER_ALL_FIELDS = new String[] { "odb11970", "odb11971",
			"odb11974", "odb11972", "creater_id",
			"create_time", "updater_id", "update_time" };

	String[] ALT_INFO_FIELDS = new String[] { "odb11970", "odb11971",
			"odb11972" };

	String[] ALT_ALL_FIELDS = new String[] { "odb11970", "odb11971",
			"odb11974", "odb11972", "creater_id",
			"create_time", "updater_id", "update_time" };

	String DEFAULT_SCOPE = "default";

	/**
	 * Key passed together with a table name to the id generator when a new row is inserted.
	 */
	String ID_MAP_KEY = "id_map";

	String ID = "id";

	String NAME_COLUMN = "odb11970";

	String TYPE_COLUMN = "odb11971";

	String METHOD_COLUMN = "odb11972";

	String VALUE_COLUMN = "odb11974";

	String UPDATER_ID = "updater_id";

	String UPDATE_TIME = "update_time";

	String CREATER_ID = "creater_id";

	String CREATE_TIME = "create_time";

	String USER_ID = "user_id";

	String EXTRA_COLUMN_A = "odb11982";

	String EXTRA_COLUMN_B = "odb11984";

}
