package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

import java.util.Collection;

/**
 * When the node ends, the collection on top of the stack is replaced by Boolean.TRUE if it is
 * empty and Boolean.FALSE otherwise.
 */
public class odb2203 extends EndRule
{
	public void end(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.getMatch());

		odb2131 stack = context.getStack();
		Collection list = (Collection)stack.pop();
		stack.push(Boolean.valueOf(list.isEmpty()));
	}

	public String toString()
	{
		return getClass().getName();
	}
}
