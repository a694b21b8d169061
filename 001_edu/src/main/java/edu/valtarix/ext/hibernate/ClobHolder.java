/*
 * Serializable wrapper that holds one string and returns it unchanged.
 */
package edu.valtarix.ext.hibernate;

import java.io.Serializable;

public class ClobHolder implements Serializable {

	private static final long serialVersionUID = 11L;
	String clobString;

	public ClobHolder(String clobString) {
		this.clobString = clobString;
	}

	public String getString() {
		return clobString;
	}
}
