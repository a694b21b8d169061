package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the actions that write the value of an expression to the output of the arguments, which
 * must be odb3288; subclasses choose how the value is written.
 */
public abstract class odb3297 extends odb3289 {
	private static final long serialVersionUID = 1L;

	protected odb841 expr;

	public odb3297(odb841 expr) {
		Debug.check(expr);
		this.expr = expr;
	}

	public void beanAction(odb865 args, IServiceContext context) {
		Object value = expr.evaluate(args.getVars());
		try {
			write(((odb3288) args).getOut(), value);
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	protected abstract void write(Writer out, Object value) throws IOException;

	public String toString() {
		return expr.odb8494();
	}
}
