package edu.valtarix.model.data.util;

/**
 * The shared UnwrapFunction that Operators hands out for "objectof".
 */
class odb7873 extends UnwrapFunction {
	private static final long serialVersionUID = 1L;

	static final UnwrapFunction odb1215 = INSTANCE;
}
