package edu.valtarix.model.data.util;

/**
 * The shared NewSetFunction that Operators hands out for "newSet".
 */
class odb7899 extends NewSetFunction {
	private static final long serialVersionUID = 1L;

	static final NewSetFunction odb1215 = INSTANCE;
}
