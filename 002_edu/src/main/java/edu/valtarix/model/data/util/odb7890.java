package edu.valtarix.model.data.util;

/**
 * The shared UrlDecodeFunction that Operators hands out for "urldecode".
 */
class odb7890 extends UrlDecodeFunction {
	private static final long serialVersionUID = 1L;

	static final UrlDecodeFunction odb1215 = INSTANCE;
}
