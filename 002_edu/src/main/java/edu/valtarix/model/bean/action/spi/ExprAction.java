package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.OutputArgs;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the actions that write the value of an expression to the output of the args, which must
 * be OutputArgs; subclasses choose how the value is written.
 */
public abstract class ExprAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	protected Expression expr;

	public ExprAction(Expression expr) {
		Debug.check(expr);
		this.expr = expr;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Object value = expr.evaluate(args.getVars());
		try {
			write(((OutputArgs) args).getOut(), value);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	protected abstract void write(Writer out, Object value) throws IOException;
}
