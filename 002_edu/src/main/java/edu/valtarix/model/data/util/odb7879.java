package edu.valtarix.model.data.util;

/**
 * The shared IteratorFunction that Operators hands out for "iterator".
 */
class odb7879 extends IteratorFunction {
	private static final long serialVersionUID = 1L;

	static final IteratorFunction odb1215 = INSTANCE;
}
