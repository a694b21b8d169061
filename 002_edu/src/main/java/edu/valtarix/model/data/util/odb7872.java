package edu.valtarix.model.data.util;

/**
 * The shared ToModelFunction that Operators hands out for "modelof".
 */
class odb7872 extends ToModelFunction {
	private static final long serialVersionUID = 1L;

	static final ToModelFunction odb1215 = INSTANCE;
}
