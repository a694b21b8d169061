package edu.valtarix.model.stg.view.spi;

import java.io.Serializable;

/**
 * One filter of a table page viewer: a field, an optional operator and a value.
 */
public class FilterItem implements Serializable {
	private static final long serialVersionUID = 1L;

	String filterField;
	String filterOp;
	Object filterValue;

	public FilterItem(String filterField, Object filterValue) {
		this.filterField = filterField;
		this.filterValue = filterValue;
	}

	public String getFilterField() {
		return filterField;
	}

	public String getFilterOp() {
		return filterOp;
	}

	public void setFilterOp(String filterOp) {
		this.filterOp = filterOp;
	}

	public Object getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(Object filterValue) {
		this.filterValue = filterValue;
	}
}
