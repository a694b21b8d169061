package edu.valtarix.model.data.util;

/**
 * The shared DoubleEqualsFunction that Operators hands out for "doubleEquals".
 */
class odb7906 extends DoubleEqualsFunction {
	private static final long serialVersionUID = 1L;

	static final DoubleEqualsFunction odb1215 = INSTANCE;
}
