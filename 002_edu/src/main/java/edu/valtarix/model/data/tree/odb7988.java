package edu.valtarix.model.data.tree;

import java.util.Iterator;

/**
 * Iterates over a model's children, each one wrapped; the behaviour is that of WrappingIterator.
 */
class odb7988 extends WrappingIterator {

	public odb7988(Iterator delegate) {
		super(delegate);
	}
}
