package edu.valtarix.model.data.util;

/**
 * The shared NewMapFunction that Operators hands out for "newMap".
 */
class odb7900 extends NewMapFunction {
	private static final long serialVersionUID = 1L;

	static final NewMapFunction odb1215 = INSTANCE;
}
