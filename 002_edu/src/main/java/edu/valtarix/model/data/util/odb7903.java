package edu.valtarix.model.data.util;

/**
 * The shared MapFunction that Operators hands out for "toMap".
 */
class odb7903 extends MapFunction {
	private static final long serialVersionUID = 1L;

	static final MapFunction odb1215 = INSTANCE;
}
