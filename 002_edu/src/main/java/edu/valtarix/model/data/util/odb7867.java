package edu.valtarix.model.data.util;

/**
 * The shared GtFunction that Operators hands out for "gt".
 */
class odb7867 extends GtFunction {
	private static final long serialVersionUID = 1L;

	static final GtFunction odb1215 = INSTANCE;
}
