package edu.valtarix.db.util;

import java.util.Map;

/**
 * A parsed SQL template: its text with '?' marks and the positions of each named parameter, as
 * ParamTemplate parses it.
 */
public class odb4388 extends ParamTemplate {
	public odb4388(String template) {
		super(template);
	}

	/**
	 * Number of '?' marks in the text.
	 */
	public int odb4393() {
		return getParamCount();
	}

	/**
	 * Map from parameter name to the list of its positions (Integer).
	 */
	public Map odb4394() {
		return getParamIndexes();
	}
}
