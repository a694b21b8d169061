package edu.valtarix.model.data.util;

/**
 * The shared TimestampFunction that Operators hands out for "now".
 */
class odb7885 extends TimestampFunction {
	private static final long serialVersionUID = 1L;

	static final TimestampFunction odb1215 = INSTANCE;
}
