package edu.valtarix.ext.hibernate;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;

import org.hibernate.ScrollableResults;

/**
 * 将ScrollableResults适配为Iterator，每次返回当前行的第一列。
 */
public class ScrollableResultsIterator implements Iterator {
	ScrollableResults sr;
	private Boolean peeked;
	
	public ScrollableResultsIterator(ScrollableResults sr) {
		this.sr = sr;
	}

	/**
	 * Advances the cursor at most once per row and remembers whether a row is there.
	 */
	public boolean hasNext() {
		// XXX next会不会把结果集拉到程序中？
		if(peeked == null){
			peeked = Boolean.valueOf(sr.next());
		}
		return peeked.booleanValue();
	}

	public Object next() {
		// Advances first and then reads column 0 of the new row.
		if(hasNext()){
			peeked = null;
			return sr.get(0);
		}
		throw Exceptions.code("db.err_no_next");
	}

	public void remove() {
		throw Exceptions.notAllowed();
	}

}
