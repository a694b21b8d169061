package edu.valtarix.model.data.util;

/**
 * The shared RandomFunction that Operators hands out for "rand".
 */
class odb7888 extends RandomFunction {
	private static final long serialVersionUID = 1L;

	static final RandomFunction odb1215 = INSTANCE;
}
