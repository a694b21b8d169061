/*
 * Expression action whose result is converted to a string with null as the default, so a
 * conversion that yields null removes the variable instead of storing it.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;

class StringExprAction extends AbstractExprAction
{
	private static final long serialVersionUID = -7410777028963879983L;

	public StringExprAction(String name, odb841 expr)
	{
		super(name, expr);
	}

	public Object clone()
	{
		try {
			// Copies the expression so that each clone evaluates its own instance.
			return new StringExprAction(name, (odb841)expr.clone());
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	protected Object transform(Object o)
	{
		return Coercions.toString(o, null);
	}

	// rethrows any exception unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
