package edu.valtarix.model.data.util;

/**
 * The shared SumFunction that Operators hands out for "add".
 */
class odb7860 extends SumFunction {
	private static final long serialVersionUID = 1L;

	static final SumFunction odb1215 = INSTANCE;
}
