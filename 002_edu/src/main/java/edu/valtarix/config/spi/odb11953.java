package edu.valtarix.config.spi;

/**
 * Column lists of the config tables, named after the lookups that read them.
 */
public interface odb11953 extends ConfigTableConstants {

	String[] VARS_INFO_FIELDS = INFO_FIELDS;

	String[] OBJECT_VARS_INFO_FIELDS = ALT_INFO_FIELDS;

	/**
	 * Same order as ALL_FIELDS, since the rows are read by position.
	 */
	String[] GLOBAL_VAR_FIELDS = ALL_FIELDS;

	String[] OBJECT_VAR_FIELDS = ALT_ALL_FIELDS;
}
