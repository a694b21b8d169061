/*
 * Expression action whose result is coerced to a Java double, passing 0.0 as the default, before
 * AbstractExprAction stores it in the variable map.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;

class DoubleExprAction extends AbstractExprAction
{
	private static final long serialVersionUID = 877318976185634508L;

	public DoubleExprAction(String name, odb841 expr)
	{
		super(name, expr);
	}

	public Object clone()
	{
		try {
			// Builds a new action over a copy of the expression so that clones do not share it.
			return new DoubleExprAction(name, (odb841)expr.clone());
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	protected Object transform(Object o)
	{
		return Coercions.toJavaDouble(o, 0.0);
	}

	// rethrows any exception unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
