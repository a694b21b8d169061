package test.edu.thu.java.var;

import java.io.Serializable;

/**
 * A value object stored in the variable sets under test; serializable, so every backend (map,
 * file, data source) can keep it.
 */
public class VarForTest implements Serializable {
	private static final long serialVersionUID = 1L;

	String value;

	public VarForTest(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return "VarForTest[" + value + "]";
	}
}
