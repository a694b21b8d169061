package edu.valtarix.model.data.util;

/**
 * The shared SnvlFunction that Operators hands out for "snvl".
 */
class odb7882 extends SnvlFunction {
	private static final long serialVersionUID = 1L;

	static final SnvlFunction odb1215 = INSTANCE;
}
