/*
 * Base for actions that evaluate a stored expression against the argument variable map, pass the
 * result through the subclass transform and store it under a fixed name; the name is removed
 * instead when no expression is set or the transformed result is null.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

abstract class AbstractExprAction implements odb880
{
	String name;
	odb841 expr;
	
	public AbstractExprAction(String name, odb841 expr)
	{
		Debug.check(name);
		this.name = name;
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
		if (expr == null) {
			vars.remove(name);
			return;
		}

		Object o = expr.evaluate(vars);
		o = transform(o);
		if (o == null)
			vars.remove(name);
		else
			vars.put(name, o);
	}
	
	protected abstract Object transform(Object value);

	/**
	 * Returns this same instance rather than a copy; each subclass here overrides it to copy the
	 * expression.
	 */
	public Object clone()
	{
		return this;
	}
}
