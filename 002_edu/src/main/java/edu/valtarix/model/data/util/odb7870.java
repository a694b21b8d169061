package edu.valtarix.model.data.util;

/**
 * The shared EqFunction that Operators hands out for "eq".
 */
class odb7870 extends EqFunction {
	private static final long serialVersionUID = 1L;

	static final EqFunction odb1215 = INSTANCE;
}
