package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;

/**
 * The LogAction under the name that the log tag creates: logs a message at a level when the test
 * holds.
 */
public class odb8560 extends LogAction {
	private static final long serialVersionUID = 1L;

	public odb8560(odb841 condition, int level, odb841 message) {
		super(condition, level, message);
	}
}
