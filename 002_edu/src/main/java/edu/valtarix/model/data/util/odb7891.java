package edu.valtarix.model.data.util;

/**
 * The shared XmlEncodeFunction that Operators hands out for "xmlencode".
 */
class odb7891 extends XmlEncodeFunction {
	private static final long serialVersionUID = 1L;

	static final XmlEncodeFunction odb1215 = INSTANCE;
}
