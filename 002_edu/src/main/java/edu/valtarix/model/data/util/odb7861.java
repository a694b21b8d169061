package edu.valtarix.model.data.util;

/**
 * The shared SubtractFunction that Operators hands out for "minus".
 */
class odb7861 extends SubtractFunction {
	private static final long serialVersionUID = 1L;

	static final SubtractFunction odb1215 = INSTANCE;
}
