package edu.valtarix.model.data.util;

/**
 * The shared I18nStringArrayFunction that Operators hands out for "i18n_array".
 */
class odb7897 extends I18nStringArrayFunction {
	private static final long serialVersionUID = 1L;

	static final I18nStringArrayFunction odb1215 = INSTANCE;
}
