package edu.valtarix.model.data.util;

/**
 * The shared NvlFunction that Operators hands out for "nvl".
 */
class odb7883 extends NvlFunction {
	private static final long serialVersionUID = 1L;

	static final NvlFunction odb1215 = INSTANCE;
}
