package edu.valtarix.model.data.util;

/**
 * The shared ToListFunction that Operators hands out for "toList".
 */
class odb7902 extends ToListFunction {
	private static final long serialVersionUID = 1L;

	static final ToListFunction odb1215 = INSTANCE;
}
