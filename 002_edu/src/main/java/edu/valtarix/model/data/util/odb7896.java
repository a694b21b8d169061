package edu.valtarix.model.data.util;

/**
 * The shared I18nMessageFunction that Operators hands out for "i18n".
 */
class odb7896 extends I18nMessageFunction {
	private static final long serialVersionUID = 1L;

	static final I18nMessageFunction odb1215 = INSTANCE;
}
