package edu.valtarix.model.data.util;

/**
 * The shared ChunkFunction that Operators hands out for "chunk".
 */
class odb7865 extends ChunkFunction {
	private static final long serialVersionUID = 1L;

	static final ChunkFunction odb1215 = INSTANCE;
}
