package edu.valtarix.model.data.util;

/**
 * The shared UrlEncodeFunction that Operators hands out for "urlencode".
 */
class odb7889 extends UrlEncodeFunction {
	private static final long serialVersionUID = 1L;

	static final UrlEncodeFunction odb1215 = INSTANCE;
}
