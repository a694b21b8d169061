package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb6721.odb6131;

/**
 * The TestResultAction under the name that the predicate and var tags create: the result of the
 * test, also stored under the name when one is given.
 */
public class odb8566 extends TestResultAction {
	private static final long serialVersionUID = 1L;

	public odb8566(String name, odb6131 test) {
		super(name, test);
	}

	/** The variable name, as getName. */
	public String odb8568() {
		return getName();
	}

	/** The test, as getTest. */
	public odb6131 odb8569() {
		return getTest();
	}
}
