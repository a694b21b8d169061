package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;

/**
 * The WhileAction that the while tag compiles to: the body runs while the test holds, and a break
 * with the loop's label ends it.
 */
public class WhileLoop extends WhileAction {
	private static final long serialVersionUID = 1L;

	public WhileLoop(String label, Expression test, Action body, String varStatus) {
		super(label, test, ActionAdapter.adapt(body), varStatus);
	}
}
