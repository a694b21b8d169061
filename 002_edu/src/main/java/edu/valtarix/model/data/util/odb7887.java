package edu.valtarix.model.data.util;

/**
 * The shared CounterFunction that Operators hands out for "sequence".
 */
class odb7887 extends CounterFunction {
	private static final long serialVersionUID = 1L;

	static final CounterFunction odb1215 = INSTANCE;
}
