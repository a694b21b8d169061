package edu.valtarix.java.var.spi;

import edu.valtarix.db.SQL;

/** record the spec of a variable table. */
public class TableSpec {

	/** the name of the table */
	protected String tableName;
	
	/** the name of the unique field, this field cant be null */
	protected String idField;
	
	/** the name of the key field */
	protected String keyField;
	
	/** all fields. The id-field should be first */
	protected String[] fields;
	
	/** the meta field, which is null when meta is null, or parseable xml */
	protected String metaField;
	
	/** the additional layer level field */
	protected String levelField;
	
	protected String extraFieldA;
	protected String extraFieldB;
	
	/**
	 * Unlike AbstractTableSet, whose condition is a Map, the condition here is held as an SQL
	 * object.
	 */
	protected String filter;
	
	/** the condition to be attached */
	protected SQL condition;

}
