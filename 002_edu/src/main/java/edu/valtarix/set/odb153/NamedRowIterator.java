/*
 * Iterates Object[] rows and returns each one as the same odb5720 instance carrying the column
 * names, with its array replaced on every next.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.list.odb5720;

import java.util.Iterator;
import java.util.List;

public class NamedRowIterator implements Iterator {

	List names;
	Iterator iterator;
	odb5720 row;
	
	public NamedRowIterator(List names, Iterator iterator) {
		Debug.check(names);
		Debug.check(iterator);
		this.names = names;
		this.iterator = iterator;
		this.row = new odb5720();
		row.setNames(names);
		row.odb6102(0);
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Object next() {
		Object[] values = (Object[])iterator.next();  
		row.setArray(values);
		// The returned row is shared, so a caller that keeps it sees its values change on the next
		// call.
		return row;
	}

	public void remove() {
		throw Exceptions.notAllowed();
	}

}
