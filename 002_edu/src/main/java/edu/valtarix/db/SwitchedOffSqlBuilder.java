package edu.valtarix.db;

import edu.valtarix.java.util.TextBuffer;

import java.util.ArrayList;

/**
 * The builder that a SqlBuilder chain continues on while its switch is off: text and params
 * written to it are dropped, and switchClose() returns to the builder it was made from.
 */
public class SwitchedOffSqlBuilder extends SqlBuilder {
	public SwitchedOffSqlBuilder(SqlBuilder parent) {
		super(parent);
		// Own buffer and params, so nothing reaches the parent's statement.
		this.buffer = new TextBuffer(50);
		this.params = new ArrayList(2);
	}
}
