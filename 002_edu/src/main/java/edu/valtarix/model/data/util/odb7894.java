package edu.valtarix.model.data.util;

/**
 * The shared UnescapeFunction that Operators hands out for "unescape".
 */
class odb7894 extends UnescapeFunction {
	private static final long serialVersionUID = 1L;

	static final UnescapeFunction odb1215 = INSTANCE;
}
