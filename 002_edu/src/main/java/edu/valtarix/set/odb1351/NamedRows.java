/*
 * Presents a list of rows, each an Object[] or a List, as rows sharing one list of column names;
 * iteration goes through NamedRowIterator, while get builds a new wrapper on each call.
 */
package edu.valtarix.set.odb1351;

import edu.valtarix.global.Debug;
import edu.valtarix.set.list.GetterList;
import edu.valtarix.set.list.odb5720;
import edu.valtarix.set.list.odb5721;
import edu.valtarix.set.odb153.NamedRowIterator;

import java.util.Iterator;
import java.util.List;

/**
 * A list of rows whose elements are exposed as rows
 * with named columns.
 */
public class NamedRows extends odb5721{

	List names;
	
	public NamedRows(List names, List rows) {
		super(rows);
		Debug.check(names);
		Debug.check(rows);
		this.names = names;
	}
	
	public Iterator iterator() {
		return new NamedRowIterator(names, list.iterator());
	}
	
	/**
	 * An Object[] row is wrapped in odb5720, and any other row is cast to List and wrapped in
	 * GetterList.
	 */
	public Object get(int index) {
		Object r = list.get(index);
		if (r instanceof Object[]) {
			return new odb5720(names, (Object[])list.get(index));
		} else {
			return new GetterList(names, (List)r);
		}
	}
	
}
