package edu.valtarix.model.data.util;

/**
 * The shared LeFunction that Operators hands out for "le".
 */
class odb7868 extends LeFunction {
	private static final long serialVersionUID = 1L;

	static final LeFunction odb1215 = INSTANCE;
}
