package edu.valtarix.model.data.util;

/**
 * The shared IsNullFunction that Operators hands out for "isnull".
 */
class odb7878 extends IsNullFunction {
	private static final long serialVersionUID = 1L;

	static final IsNullFunction odb1215 = INSTANCE;
}
