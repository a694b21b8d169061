package edu.valtarix.model.data.util;

/**
 * The shared ModFunction that Operators hands out for "mod".
 */
class odb7864 extends ModFunction {
	private static final long serialVersionUID = 1L;

	static final ModFunction odb1215 = INSTANCE;
}
