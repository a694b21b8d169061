package edu.valtarix.java.odb6721.core.odb4487;

import edu.valtarix.java.odb6721.ObjectTransformer;

import java.util.Iterator;
import java.util.Map;

/**
 * An iterator that gives each element of another iterator transformed by a function, as it is
 * reached.
 */
public class odb10098 implements Iterator {
	Iterator iterator;
	ObjectTransformer func;
	Map context;

	public odb10098(Iterator iterator, ObjectTransformer func, Map context) {
		this.iterator = iterator;
		this.func = func;
		this.context = context;
	}

	public static Iterator transform(Iterator iterator, ObjectTransformer func, Map context) {
		return new odb10098(iterator, func, context);
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Object next() {
		return func.evaluate(iterator.next(), context);
	}

	public void remove() {
		iterator.remove();
	}
}
