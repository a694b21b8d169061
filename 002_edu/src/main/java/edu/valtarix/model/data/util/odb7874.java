package edu.valtarix.model.data.util;

/**
 * The shared TypeNameFunction that Operators hands out for "classof".
 */
class odb7874 extends TypeNameFunction {
	private static final long serialVersionUID = 1L;

	static final TypeNameFunction odb1215 = INSTANCE;
}
