package edu.valtarix.web.tpl;

import edu.valtarix.java.odb840.Expression;

/**
 * The action of the c:include tag: includes the page whose url the expression gives, as
 * IncludeJspAction does.
 */
public class IncludeAction extends IncludeJspAction {
	private static final long serialVersionUID = 1L;

	public IncludeAction(Expression urlExpr, Expression inheritExpr) {
		super(urlExpr, inheritExpr);
	}
}
