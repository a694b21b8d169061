package edu.valtarix.model.data.util;

/**
 * The shared InstanceofFunction that Operators hands out for "instanceof".
 */
class odb7875 extends InstanceofFunction {
	private static final long serialVersionUID = 1L;

	static final InstanceofFunction odb1215 = INSTANCE;
}
