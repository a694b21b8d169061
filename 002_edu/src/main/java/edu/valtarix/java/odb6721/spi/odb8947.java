package edu.valtarix.java.odb6721.spi;

import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;

import java.util.Map;

/**
 * A condition given by an expression; a null value counts as false.
 */
public class odb8947 implements odb6131 {
	private static final long serialVersionUID = 1L;
	odb841 expr;

	public odb8947(odb841 expr) {
		this.expr = expr;
	}

	public boolean test(Map context) {
		return Coercions.toBoolean(expr.evaluate(context), false);
	}

	public String toString() {
		return String.valueOf(expr);
	}
}
