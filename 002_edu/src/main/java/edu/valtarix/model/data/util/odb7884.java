package edu.valtarix.model.data.util;

/**
 * The shared IifFunction that Operators hands out for "iif".
 */
class odb7884 extends IifFunction {
	private static final long serialVersionUID = 1L;

	static final IifFunction odb1215 = INSTANCE;
}
