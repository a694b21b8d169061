package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Collection;

/**
 * Records that the node exists: when it begins, Boolean.TRUE is added to the collection on top of
 * the stack.
 */
public class odb2209 extends BeginRule
{
	public void begin(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": begin match=" + context.getMatch());

		Collection list = (Collection)context.getStack().top();
		list.add(Boolean.TRUE);
	}

	public String toString()
	{
		return getClass().getName();
	}
}
