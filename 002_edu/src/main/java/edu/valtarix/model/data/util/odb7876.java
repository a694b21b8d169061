package edu.valtarix.model.data.util;

/**
 * The shared NullFunction that Operators hands out for "null".
 */
class odb7876 extends NullFunction {
	private static final long serialVersionUID = 1L;

	static final NullFunction odb1215 = INSTANCE;
}
