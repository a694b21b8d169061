package edu.valtarix.model.data.util;

/**
 * The shared XmlFunction that Operators hands out for "xml".
 */
class odb7880 extends XmlFunction {
	private static final long serialVersionUID = 1L;

	static final XmlFunction odb1215 = INSTANCE;
}
