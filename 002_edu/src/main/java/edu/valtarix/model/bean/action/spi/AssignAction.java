/*
 * Stores the value of one expression, evaluated against the action's variable map. With a name the
 * value goes into that variable; with a null name it becomes the action result. An evaluation that
 * yields another Expression is evaluated again until a plain value comes out.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class AssignAction extends AbstractBeanAction implements Assignment {
	private static final long serialVersionUID = -3893277212454314272L;

	String name;

	Expression expr;

	public AssignAction(String name, Expression expr) {
		Debug.check(expr);
		this.name = name;
		this.expr = expr;
	}

	public Object clone() {
		try {
			return new AssignAction(this.name, (Expression) this.expr.clone());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Map vars = args.getVars();
		Object value;
		// Each nested Expression replaces this.expr, so later runs start from the inner
		// expression; the loop stops at the first value that is not an Expression.
		for (value = this.expr.evaluate(vars); value instanceof Expression; value = this.expr
				.evaluate(vars))
			this.expr = (Expression) value;
		if (this.name != null) {
			vars.put(this.name, value);
		} else {
			args.setResult(value);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
