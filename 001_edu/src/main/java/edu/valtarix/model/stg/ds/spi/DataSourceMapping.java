package edu.valtarix.model.stg.ds.spi;

import java.util.List;

/**
 * A mapping to the records of another data source: the key field that selects them and the value
 * fields read from them.
 */
public class DataSourceMapping extends DataSourceLocation {
	String keyField;
	List valueFields;

	public DataSourceMapping(String refDataSourceName, String keyField, List valueFields) {
		super(refDataSourceName);
		this.keyField = keyField;
		this.valueFields = valueFields;
	}

	public String getKeyField() {
		return keyField;
	}

	public List getValueFields() {
		return valueFields;
	}
}
