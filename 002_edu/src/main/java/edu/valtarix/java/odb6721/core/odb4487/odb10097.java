/*
 * Filters an iterator by keeping one accepted element buffered. The constructor and each next call
 * run findNext, which pulls from the source until the predicate accepts an element or the source
 * ends, so hasNext only reads a flag.
 */
package edu.valtarix.java.odb6721.core.odb4487;

import edu.valtarix.java.odb6721.ObjectPredicate;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * An iterator over the elements of another iterator that pass a predicate. It looks one element
 * ahead; remove is not supported.
 */
public class odb10097 implements Iterator {
	Iterator iterator;
	ObjectPredicate predicate;
	Map context;
	Object next;
	boolean hasNext;

	public odb10097(Iterator iterator, ObjectPredicate predicate, Map context) {
		this.iterator = iterator;
		this.predicate = predicate;
		this.context = context;
		findNext();
	}

	public static Iterator filter(Iterator iterator, ObjectPredicate predicate, Map context) {
		return new odb10097(iterator, predicate, context);
	}

	/**
	 * The flag and buffer are reset first, so an exhausted source leaves hasNext false; every
	 * rejected element is consumed and dropped.
	 */
	void findNext() {
		hasNext = false;
		next = null;
		while (iterator.hasNext()) {
			Object o = iterator.next();
			if (predicate.test(o, context)) {
				next = o;
				hasNext = true;
				return;
			}
		}
	}

	public boolean hasNext() {
		return hasNext;
	}

	public Object next() {
		if (!hasNext)
			throw new NoSuchElementException();
		// The element is saved here before findNext overwrites the buffer.
		Object ret = next;
		findNext();
		return ret;
	}

	public void remove() {
		throw new UnsupportedOperationException("remove");
	}
}
