package edu.valtarix.model.data.util;

/**
 * The shared ProductFunction that Operators hands out for "multiply".
 */
class odb7862 extends ProductFunction {
	private static final long serialVersionUID = 1L;

	static final ProductFunction odb1215 = INSTANCE;
}
