package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expr;
import edu.valtarix.java.odb840.Expression;

/**
 * The AssignAction that the eval tag compiles to: the value of the expression goes to the
 * variable, or to the result when no variable is named. The expression must be an Expression.
 */
public class EvalAction extends AssignAction {
	private static final long serialVersionUID = 1L;

	public EvalAction(String varName, Expr expr) {
		super(varName, (Expression) expr);
	}
}
