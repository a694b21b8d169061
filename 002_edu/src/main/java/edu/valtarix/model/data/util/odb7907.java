package edu.valtarix.model.data.util;

/**
 * The shared StringEqualsFunction that Operators hands out for "stringEquals".
 */
class odb7907 extends StringEqualsFunction {
	private static final long serialVersionUID = 1L;

	static final StringEqualsFunction odb1215 = INSTANCE;
}
