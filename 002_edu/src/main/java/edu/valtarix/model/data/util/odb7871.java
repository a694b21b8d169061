package edu.valtarix.model.data.util;

/**
 * The shared NeFunction that Operators hands out for "ne".
 */
class odb7871 extends NeFunction {
	private static final long serialVersionUID = 1L;

	static final NeFunction odb1215 = INSTANCE;
}
