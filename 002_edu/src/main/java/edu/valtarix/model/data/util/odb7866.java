package edu.valtarix.model.data.util;

/**
 * The shared LtFunction that Operators hands out for "lt".
 */
class odb7866 extends LtFunction {
	private static final long serialVersionUID = 1L;

	static final LtFunction odb1215 = INSTANCE;
}
