package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * Checks a condition and fails with the message when it does not hold. The condition is the test
 * expression, or without one the result that the body leaves; with neither there is nothing to
 * check.
 */
public class AssertAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	Expr testExpr;

	Expr messageExpr;

	Action body;

	public AssertAction(Expr testExpr, Expr messageExpr, Action body) {
		this.testExpr = testExpr;
		this.messageExpr = messageExpr;
		this.body = body;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Map vars = args.getVars();
		Object value;
		if (testExpr != null) {
			value = testExpr.evaluate(vars);
		} else if (body != null) {
			args.setResult(null);
			body.beanAction(args, context);
			value = args.getResult();
		} else {
			return;
		}
		// A null or non-boolean value counts as false.
		if (!Coercions.toBoolean(value, false)) {
			Object message = messageExpr == null ? null : messageExpr.evaluate(vars);
			throw Exceptions.code("bean.CAN_err_assert_failed").param(message);
		}
	}
}
