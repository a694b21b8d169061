package edu.valtarix.model.data.util;

/**
 * The shared NewTreeFunction that Operators hands out for "newTree".
 */
class odb7901 extends NewTreeFunction {
	private static final long serialVersionUID = 1L;

	static final NewTreeFunction odb1215 = INSTANCE;
}
