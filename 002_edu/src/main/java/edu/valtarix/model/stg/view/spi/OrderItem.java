package edu.valtarix.model.stg.view.spi;

import java.io.Serializable;

/**
 * One order of a table page viewer: a field and its direction.
 */
public class OrderItem implements Serializable {
	private static final long serialVersionUID = 1L;

	String orderField;
	boolean asc;

	public OrderItem(String orderField, boolean asc) {
		this.orderField = orderField;
		this.asc = asc;
	}

	public String getOrderField() {
		return orderField;
	}

	public boolean isAsc() {
		return asc;
	}

	public void setAsc(boolean asc) {
		this.asc = asc;
	}
}
