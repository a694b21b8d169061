package edu.valtarix.model.data.util;

/**
 * The shared IsNotNullFunction that Operators hands out for "notnull".
 */
class odb7877 extends IsNotNullFunction {
	private static final long serialVersionUID = 1L;

	static final IsNotNullFunction odb1215 = INSTANCE;
}
