/*
 * Turns a slash-separated path into a singly linked chain of PathSegment objects, one per segment,
 * each holding its segment text and a link to the next. The constructor parses recursively: it
 * keeps the first segment and builds a new PathSegment for the remainder, so the whole chain
 * exists once the head is constructed.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.odb4085;

/**
 * 
 * parse path expression's tokens.
 * 
 */
public class PathSegment implements odb4085 {
	public static final char[] INVALID_CHARS = { '\\', '/', ':', '*', '?', '"',
			'<', '>', '|' };

	public static final String CURRENT_DIR = ".";

	public static final String PARENT_DIR = "..";

	String value;

	odb4085 next;

	boolean isBranch = false;

	boolean isLeaf = false;

	public PathSegment(String s) {
		parse(s);
	}

	public boolean isBranch() {
		return isBranch;
	}

	public boolean isLeaf() {
		return isLeaf;
	}

	/**
	 * Example: "/a/b/" loses its leading slash, sets isBranch on this segment because of the
	 * trailing slash, keeps value "a" and parses "b" into the next segment. A path with no slash
	 * left gives a chain of one.
	 */
	void parse(String s) {
		Debug.check(s);
		if (s.startsWith("/"))
			s = s.substring(1);
		if (s.endsWith("/")) {
			isBranch = true;
			s = s.substring(0, s.length() - 1);
		}
		int pos = s.indexOf("/");
		if (pos == -1) {
			setValue(s);
			setNext(null);
		} else {
			setValue(s.substring(0, pos));
			setNext(new PathSegment(s.substring(pos + 1)));
		}
	}

	/**
	 * Rejects "." and ".." with stg.CAN_err_path_not_allowed, so relative navigation cannot appear
	 * in any segment of a parsed chain.
	 */
	public void setValue(String v) {
		Debug.check(v);
		if (CURRENT_DIR.equals(v))
			throw Exceptions.code("stg.CAN_err_path_not_allowed").param(v);
		if (PARENT_DIR.equals(v))
			throw Exceptions.code("stg.CAN_err_path_not_allowed").param(v);
		this.value = v;
	}

	public void setNext(odb4085 next) {
		this.next = next;
	}

	public boolean odb6779() {
		return true;
	}

	public String odb4096() {
		return value;
	}

	public odb4085 odb4097() {
		return next;
	}

	public int odb6781() {
		return 0;
	}

	public IFilter odb6782() {
		return null;
	}

}
