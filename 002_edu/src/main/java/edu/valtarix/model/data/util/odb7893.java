package edu.valtarix.model.data.util;

/**
 * The shared EscapeFunction that Operators hands out for "escape".
 */
class odb7893 extends EscapeFunction {
	private static final long serialVersionUID = 1L;

	static final EscapeFunction odb1215 = INSTANCE;
}
