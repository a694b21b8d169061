package edu.valtarix.model.data.util;

/**
 * The shared IntEqualsFunction that Operators hands out for "intEquals".
 */
class odb7905 extends IntEqualsFunction {
	private static final long serialVersionUID = 1L;

	static final IntEqualsFunction odb1215 = INSTANCE;
}
