package edu.valtarix.model.data.util;

/**
 * The shared TreeNodeFunction that Operators hands out for "treeModel".
 */
class odb7908 extends TreeNodeFunction {
	private static final long serialVersionUID = 1L;

	static final TreeNodeFunction odb1215 = INSTANCE;
}
