/*
 * Holds one cleanup action for a position. Only odb873 does work, running that action with the
 * same args and context; odb869 returns true and odb868 does nothing.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

/**
 * Runs an action when the filtered action has ended, whether it succeeded or failed.
 */
class FinallyStepFilter extends odb8087
{
	private static final long serialVersionUID = 1L;

	odb880 action;

	public FinallyStepFilter(String position, odb880 action)
	{
		super(position);
		Debug.check(action);
		this.action = action;
	}

	public Object clone()
	{
		// The action is cloned, so copies of the filter do not share it.
		return new FinallyStepFilter(position, (odb880)action.clone());
	}

	public boolean odb869(odb865 args, IServiceContext context)
	{
		return true;
	}

	public void odb868(odb865 args, IServiceContext context)
	{
	}

	public void odb873(odb865 args, IServiceContext context)
	{
		// An exception from the action propagates to the caller.
		action.beanAction(args, context);
	}
}
