/*
 * Expression action that stores the evaluated result unchanged; a null result removes the variable
 * instead.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb841;

class ObjectExprAction extends AbstractExprAction
{
	private static final long serialVersionUID = 3568230650987359901L;

	public ObjectExprAction(String name, odb841 expr)
	{
		super(name, expr);
	}

	public Object clone()
	{
		try {
			// Copies the expression for the new instance; any exception from expr.clone() is
			// rethrown as is.
			return new ObjectExprAction(name, (odb841)expr.clone());
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	protected Object transform(Object o)
	{
		return o;
	}

	// rethrows any exception unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
