package edu.valtarix.model.data.util;

/**
 * The shared DivideFunction that Operators hands out for "divide".
 */
class odb7863 extends DivideFunction {
	private static final long serialVersionUID = 1L;

	static final DivideFunction odb1215 = INSTANCE;
}
