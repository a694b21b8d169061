package edu.valtarix.model.data.util;

/**
 * The shared GeFunction that Operators hands out for "ge".
 */
class odb7869 extends GeFunction {
	private static final long serialVersionUID = 1L;

	static final GeFunction odb1215 = INSTANCE;
}
