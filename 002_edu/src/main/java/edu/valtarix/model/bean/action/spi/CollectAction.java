package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expr;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;

/**
 * The CollectOutAction that the collect tag compiles to: the output of the body is collected and
 * handed to the out-expression or stored in the variable. The out-expression must be an
 * Expression.
 */
public class CollectAction extends CollectOutAction implements Action {
	private static final long serialVersionUID = 1L;

	public CollectAction(Expr outExpr, String varName, Action action) {
		super((Expression) outExpr, varName, action);
	}
}
