/*
 * Adapts a CSVReader to the Iterator interface: each element is the list of fields on one line.
 */
package edu.valtarix.text.csv;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

public class CSVIterator implements Iterator {
	CSVReader rd;
	
	public CSVIterator(CSVReader rd) {
		this.rd = rd;
	}
	public CSVIterator(Reader rd) {
		this.rd = new CSVReader(rd);
	}

	public boolean hasNext() {
		try {
			// IOException is rethrown unchecked because Iterator methods cannot declare it.
			return rd.hasNonEmptyNextLine();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public Object next() {
		try {
			return rd.getAllFieldsInLine();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Removal is not supported and always throws.
	 */
	public void remove() { 
		throw Exceptions.notAllowed();
	}
}
