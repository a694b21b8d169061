/*
 * Pairs a variable name with a handler action. Only odb870 does work; odb869 returns true and
 * odb868 does nothing, so the filter acts only when a Throwable reaches it.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

/**
 * Handles an error of the filtered action: the error is put into the variable named by
 * exception and the action runs instead.
 */
class CatchStepFilter extends odb8087
{
	private static final long serialVersionUID = 1L;

	String exception;
	odb880 action;

	public CatchStepFilter(String position, String exception, odb880 action)
	{
		super(position);
		// Both the variable name and the handler action are required.
		Debug.check(exception);
		Debug.check(action);
		this.exception = exception;
		this.action = action;
	}

	public Object clone()
	{
		return new CatchStepFilter(position, exception, (odb880)action.clone());
	}

	public boolean odb869(odb865 args, IServiceContext context)
	{
		return true;
	}

	public void odb868(odb865 args, IServiceContext context)
	{
	}

	@SuppressWarnings("unchecked")
	public int odb870(Throwable t, odb865 args, IServiceContext context)
	{
		// The Throwable is stored before the handler runs so the handler can read it, and it stays
		// in the variables afterwards.
		args.getVars().put(exception, t);
		action.beanAction(args, context);
		// If the handler itself throws, that exception leaves this method and HANDLED is not
		// returned.
		return odb866.HANDLED;
	}
}
