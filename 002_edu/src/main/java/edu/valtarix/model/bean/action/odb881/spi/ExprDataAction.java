/*
 * Stores the expression object itself, unevaluated, in the variable map under a fixed name, or
 * removes that name when no expression is set; cloning makes a new action holding a cloned
 * expression.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

class ExprDataAction implements odb880
{
	private static final long serialVersionUID = 6431882837680487227L;

	String name;
	odb841 expr;
	
	public ExprDataAction(String name, odb841 expr)
	{
		Debug.check(name);
		this.name = name;
		this.expr = expr;
	}
	
	public boolean isThreadSafe()
	{
		return true;
	}
	
	public Object clone()
	{
		try {
			return new ExprDataAction(name, (odb841)expr.clone());
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void beanAction(odb865 args, IServiceContext context)
	{
		Map vars = args.getVars();
		// Unlike the evaluating actions, the value put here is the expression, so readers of the
		// variable receive the expression rather than a computed result.
		if (expr == null)
			vars.remove(name);
		else
			vars.put(name, expr);
	}

	// rethrows any exception unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
