package edu.valtarix.model.data.util;

/**
 * The shared ArraysAsListFunction that Operators hands out for "asList".
 */
class odb7904 extends ArraysAsListFunction {
	private static final long serialVersionUID = 1L;

	static final ArraysAsListFunction odb1215 = INSTANCE;
}
