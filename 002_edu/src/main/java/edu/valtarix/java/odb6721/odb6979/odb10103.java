/*
 * Hands each remaining iterator element to a procedure until the iterator ends or stop sets the
 * flag.
 */
package edu.valtarix.java.odb6721.odb6979;

import edu.valtarix.java.odb6721.ObjectProcedure;

import java.util.Iterator;
import java.util.Map;

/**
 * A source over the remaining elements of an iterator.
 */
public class odb10103 implements odb10102 {
	Iterator iterator;
	volatile boolean stopped;

	public odb10103(Iterator iterator) {
		this.iterator = iterator;
	}

	public void run(ObjectProcedure proc, Map context) {
		// The flag is cleared here, so a later run resumes the same iterator.
		stopped = false;
		while (!stopped && iterator.hasNext()) {
			proc.run(iterator.next(), context);
		}
	}

	public void stop() {
		stopped = true;
	}
}
