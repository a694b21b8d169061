package edu.valtarix.model.data.util;

/**
 * The shared StripFunction that Operators hands out for "strip".
 */
class odb7881 extends StripFunction {
	private static final long serialVersionUID = 1L;

	static final StripFunction odb1215 = INSTANCE;
}
