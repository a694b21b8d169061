package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/**
 * Evaluates an expression: the value becomes the result of the action and is also stored in the
 * variable when one is named.
 */
class EvalExprAction implements odb880
{
	private static final long serialVersionUID = 1L;

	String varName;
	odb841 expr;

	public EvalExprAction(String varName, odb841 expr)
	{
		Debug.check(expr);
		this.varName = varName;
		this.expr = expr;
	}

	public boolean isThreadSafe()
	{
		return true;
	}

	@SuppressWarnings("unchecked")
	public void beanAction(odb865 args, IServiceContext context)
	{
		Map vars = args.getVars();
		Object value = expr.evaluate(vars);
		args.setResult(value);
		if (varName != null)
			vars.put(varName, value);
	}

	public Object clone()
	{
		try {
			return new EvalExprAction(varName, (odb841)expr.clone());
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// rethrows any exception unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
