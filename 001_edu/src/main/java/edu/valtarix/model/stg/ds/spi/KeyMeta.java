package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;

import java.util.List;

/**
 * A key of a data source: the fields whose values together identify a record.
 */
public class KeyMeta {
	String name;
	List fields;

	public KeyMeta(String name, List fields) {
		Debug.check(fields);
		this.name = name;
		this.fields = fields;
	}

	public List getFields() {
		return fields;
	}
}
