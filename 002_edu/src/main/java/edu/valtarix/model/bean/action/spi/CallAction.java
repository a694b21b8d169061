package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expr;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;

import java.util.List;
import java.util.Map;

/**
 * The DynamicAction that the call tag compiles to: the source expression gives the action to call,
 * which runs with the tag's attributes as variables, in a local scope that imports the inherited
 * parameters when localScope is set; its result goes to the variable when one is named. The source
 * expression must be an Expression.
 */
public class CallAction extends DynamicAction implements Action {

	public CallAction(String varName, Expr srcExpr, Map attrs, List params,
			boolean localScope) {
		super(varName, (Expression) srcExpr, attrs, params, localScope);
	}
}
