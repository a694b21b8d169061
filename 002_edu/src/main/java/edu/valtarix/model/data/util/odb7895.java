package edu.valtarix.model.data.util;

/**
 * The shared ConcatFunction that Operators hands out for "concat".
 */
class odb7895 extends ConcatFunction {
	private static final long serialVersionUID = 1L;

	static final ConcatFunction odb1215 = INSTANCE;
}
