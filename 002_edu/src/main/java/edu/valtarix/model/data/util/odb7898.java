package edu.valtarix.model.data.util;

/**
 * The shared NewListFunction that Operators hands out for "newList".
 */
class odb7898 extends NewListFunction {
	private static final long serialVersionUID = 1L;

	static final NewListFunction odb1215 = INSTANCE;
}
