/*
 * Holds one enum entry as an id, a code and a value, which IEnumInfo looks up by name or by value.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.Debug;

public class EnumItem {
	String id;
	String code;
	Object value;
	
	public EnumItem(String id, String code, Object value) {
		super();
		Debug.check(id);
		Debug.check(code);		
		this.id = id;
		this.code = code;
		this.value = value;
		
	}
	/**
	 * Uses the id for all three fields, so new EnumItem("A") has id "A", code "A" and value "A".
	 */
	public EnumItem(String id) {
		this(id,id,id);
	}
	
	/**
	 * Leaves id, code and value null until the setters fill them in.
	 */
	public EnumItem() {
		super();
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		Debug.check(code);
		this.code = code;	
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		Debug.check(id);
		this.id = id;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	
}
