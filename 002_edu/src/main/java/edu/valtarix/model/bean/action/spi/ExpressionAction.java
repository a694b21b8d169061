/*
 * Evaluates one expression against the variable map for its side effects and discards the value,
 * leaving the action result unchanged. clone copies the expression and rethrows any failure
 * unchecked.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class ExpressionAction extends AbstractBeanAction {
	private static final long serialVersionUID = -1232125250539538758L;

	Expression expr;

	public ExpressionAction(Expression expr) {
		Debug.check(expr);
		this.expr = expr;
	}

	public Object clone() {
		try {
			return new ExpressionAction((Expression) this.expr.clone());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Map vars = args.getVars();
		this.expr.evaluate(vars);
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
